// Stand-in for a library value class that DialogUtils registers loaders for.
package w2

class a_2
