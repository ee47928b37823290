// Stand-in for the ad SDK's services that DialogUtils.w and DialogUtils.y ask for an ad id: there is no ad id, so
// both hand the url back unchanged.
package a4

import android.content.Context

class k_2 {
    val w = AdId()
    val c = AppendConfig()

    class AdId {
        fun j(context: Context) = false
        fun f(context: Context): String? = null
        fun g(context: Context): String? = null
        fun h(context: Context): String? = null
        fun b(context: Context, kind: String, id: String, extra: Any?) = Unit
    }

    class AppendConfig {
        val a: Any? = null
        val b: Any? = null
    }

    companion object {
        val A = k_2()
    }
}
