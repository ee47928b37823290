// Stand-in for a library value class that d_2 creates: a value holder.
package o7

class j_2
