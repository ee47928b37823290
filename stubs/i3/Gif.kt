// Stand-in for the image library's GIF decoders that DialogUtils registers: value holders.
package i3

import android.content.Context

class a_2(context: Context, parsers: Any?, pool: Any?, arrayPool: Any?)
class c_2
class j_2(parsers: Any?, decoder: Any?, arrayPool: Any?)
