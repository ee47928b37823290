// Stand-in for AndroidX Core's private ResourcesCompat fields that DialogUtils.p uses: n_2 holds the
// reflective rebase lookup made below API 29.
package d0

import java.lang.reflect.Method

object n_2 {
    val a = Any()
    var b: Method? = null
    var c = false
}
