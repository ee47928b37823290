// Stand-in for the image library's drawable decoders that DialogUtils registers: value holders.
package h3

import android.content.Context

class b_2(decoder: Any?, kind: Int)
class e_2(context: Context)
