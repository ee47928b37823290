package com.google.android.gms.internal.ads

object nq0 {
    /**
     * Joins a folder path and the part that follows it.
     */
    @JvmStatic
    fun m(a: String, b: String): String = a + b

    /**
     * Hands back the module it is given, as the image library's module check does.
     */
    @JvmStatic
    fun v(x: Any?): Any? = x
}
