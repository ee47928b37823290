// Stand-in for the image library's bitmap decoders that DialogUtils registers: value holders.
package g3

import android.util.DisplayMetrics

class m_2
class t
class f0_2(pool: Any?, decoder: Any?)
class q_2(parsers: Any?, metrics: DisplayMetrics, pool: Any?, arrayPool: Any?)
class g_2(kind: Int) : x2.l_2
class f_2(downsampler: Any?, kind: Int) : x2.l_2
class a_2(decoder: Any?, kind: Int, pool: Any?) : x2.l_2 {
    constructor(resources: Any?, decoder: Any?) : this(decoder, 0, resources)
}
class a0_2(kind: Int)
class b_2(arrayPool: Any?)
class c_2(pool: Any?)
