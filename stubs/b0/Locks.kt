// Stand-in for AndroidX's drawable lock that d_2.g takes.
package b0

object e_2 {
    val a = Any()
}
