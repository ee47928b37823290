// Stand-in for library value classes that DialogUtils creates: value holders.
package c2

class c_2(parsers: Any?, kind: Int, arrayPool: Any?)
class d_2(name: String, value: Long)
class e_2(pool: Any?, kind: Int, encoder: Any?)
class u_2(pool: Any?, first: Any?, second: Any?, kind: Int, flags: Int)
