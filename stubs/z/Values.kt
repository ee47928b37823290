// Stand-in for a library value class that DialogUtils creates: a value holder.
package z

class g_2(kind: Int)
