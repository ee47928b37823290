// Stand-in for the image library's resource loaders that DialogUtils registers: value holders.
package d3

import android.content.Context
import android.content.res.Resources

class a0_2(kind: Int, resources: Resources)
class b0_2(kind: Int, resources: Resources)
class o_2(context: Context, kind: Int)
class j_2
