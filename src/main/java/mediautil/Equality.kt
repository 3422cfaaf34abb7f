package mediautil

/** Null-safe equality of two values of the media code. */
object Equality {
    @JvmStatic
    fun areEqual(first: Any?, second: Any?): Boolean = first == second
}
