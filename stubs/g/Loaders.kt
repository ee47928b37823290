// Stand-in for the image library's model loader factories that DialogUtils registers: value holders.
package g

class t0_2(source: Any?, kind: Int) {
    constructor(kind: Int) : this(null, kind)
}
class r0_2(source: Any?, kind: Int)
