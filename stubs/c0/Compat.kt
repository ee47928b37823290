// Stand-in for AndroidX Core's ContextCompat as d_2.g calls it: hands on to the real one.
package c0

import android.content.Context
import androidx.core.content.ContextCompat

object c_2 {
    fun b(context: Context, id: Int) = ContextCompat.getDrawable(context, id)
}
