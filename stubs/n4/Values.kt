// Stand-in for a library value class that DialogUtils creates: a value holder.
package n4

class k_2(context: android.content.Context)
