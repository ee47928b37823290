// Stand-in for the image library's factories that DialogUtils registers: value holders.
package z2

class s_2(kind: Int = 0)
