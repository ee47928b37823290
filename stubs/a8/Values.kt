// Stand-in for a library value class that DialogUtils creates: a value holder.
package a8

class c_2(kind: Int)
