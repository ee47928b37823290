// Stand-in for the ad SDK's flag store and loader that DialogUtils reads: every flag is its default value.
package b4

import android.content.Context
import com.google.android.gms.internal.ads.pe

class c3_2(context: Context, kind: Int)

class r_2 {
    val c = Flags()

    class Flags {
        fun a(key: pe): Any = key.d
    }

    companion object {
        val d = r_2()
    }
}
