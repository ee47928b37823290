// Stand-in for the image library's decoder type that DialogUtils declares its bitmap decoders as.
package x2

interface l_2
