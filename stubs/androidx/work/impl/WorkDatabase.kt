// Stand-in for the background-work library's database, whose id counter DialogUtils.a reads and writes:
// it stores no value.
package androidx.work.impl

class WorkDatabase {
    fun r() = Preferences()

    class Preferences {
        fun j(key: String): Long? = null
        fun k(preference: c2.d_2) = Unit
    }
}
