// Stand-in for a library value class that DialogUtils creates: a value holder.
package q2

class c_2(source: Any?, kind: Int)
