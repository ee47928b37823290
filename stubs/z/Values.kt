// Stand-in for a library value class that d_2 creates: a value holder.
package z

class g_2(kind: Int)
