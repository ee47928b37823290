// Stand-in for a library value class that d_2 registers loaders for.
package w2

class a_2
