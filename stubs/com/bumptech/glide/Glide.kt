// Stand-in for the image library code that the shrinker merged into DialogUtils: a builder, a registry
// that keeps its header parsers, and the c_2 base.
package com.bumptech.glide

import android.content.Context

abstract class c_2

class b_2(@JvmField val c: Any?, @JvmField val e: Glide, @JvmField val f: Any?) {
    class Glide(val applicationContext: Context, val h: Engine)
    class Engine(val d: Map<*, *>)
}

class l_2 {
    val g = Parsers()

    fun f(): List<Any?> = g.d
    fun k(parser: Any?) = g.d.add(parser)
    fun a(model: Class<*>, data: Class<*>, factory: Any?) = Unit
    fun b(data: Class<*>, encoder: Any?) = Unit
    fun c(resource: Class<*>, encoder: Any?) = Unit
    fun d(decoder: Any?, data: Class<*>, resource: Class<*>, bucket: String) = Unit
    fun i(rewinder: Any?) = Unit
    fun j(resource: Class<*>, transcode: Class<*>, transcoder: Any?) = Unit

    class Parsers {
        val d: MutableList<Any?> = ArrayList()
    }
}
