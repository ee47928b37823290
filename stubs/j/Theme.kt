// Stand-in for AppCompat's ContextThemeWrapper as d_2.g makes it: the real one.
package j

import android.content.Context
import android.content.res.Resources

class e_2(base: Context, theme: Resources.Theme) : androidx.appcompat.view.ContextThemeWrapper(base, theme)
