package com.google.android.gms.internal.ads

import android.view.View

/**
 * FileInfoActivity's view binding: the root, then each view it looks up, in constructor order.
 */
class q40(
    val a: View, val b: View, val c: View, val d: View, val e: View, val f: View, val g: View,
    val h: View, val i: View, val j: View, val k: View, val l: View, val m: View, val n: View, val o: View
)
