// Stand-in for the image library's data rewinders that DialogUtils registers: value holders.
package com.bumptech.glide.load.data

class h_2(kind: Int)
class l_2(arrayPool: Any?)
