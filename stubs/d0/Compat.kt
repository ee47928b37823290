// Stand-in for AndroidX Core's ResourcesCompat as d_2.g and d_2.p call it: hands on to the real
// one; n_2 holds the reflective rebase lookup that d_2.p makes below API 29.
package d0

import android.content.res.Resources
import androidx.core.content.res.ResourcesCompat
import java.lang.reflect.Method

object p_2 {
    val a = Any()
}

object i_2 {
    fun a(resources: Resources, id: Int, theme: Resources.Theme?) = ResourcesCompat.getDrawable(resources, id, theme)
}

object o_2 {
    fun a(theme: Resources.Theme) = ResourcesCompat.ThemeCompat.rebase(theme)
}

object n_2 {
    val a = Any()
    var b: Method? = null
    var c = false
}
