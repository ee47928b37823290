package text

object StringHelper {
    /**
     * [s] without its last [n] characters.
     */
    fun substringFrom(n: Int, s: String): String = s.dropLast(n)
}
