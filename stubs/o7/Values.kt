// Stand-in for a library value class that DialogUtils creates: a value holder.
package o7

class j_2
