// Stand-in for the ad SDK's internals that the shrinker merged into DialogUtils: value holders, flag keys
// whose values are their defaults, an ad-id setting that is always empty, and nq0.v, which hands
// back the module it is given, as the image library's module check does.
package com.google.android.gms.internal.ads

class sm0(kind: Int)
class vq0(kind: Int)
class wa0(kind: Int)
class be1(name: String, kind: Int)

object nq0 {
    @JvmStatic
    fun v(x: Any?): Any? = x
}

class rh1 {
    companion object {
        val f = rh1()
    }
}

class df {
    fun m(): Any? = null
}

class pe(val d: Any) {
    companion object {
        val g0 = pe(false)
        val Y = pe(false)
        val Z = pe("")
        val W = pe("")
        val X = pe("")
    }
}
