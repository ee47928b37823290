// Stand-in for a library value class that DialogUtils creates: a value holder.
package k3

class e_2(kind: Int)
