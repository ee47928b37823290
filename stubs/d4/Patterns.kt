// Stand-in for the ad SDK's url pattern check that DialogUtils.w uses: no pattern is set, so nothing matches.
package d4

object j0_2 {
    fun q(url: String, pattern: Any?, setting: String) = false
}
