package app.common

/** Array helpers. */
object ArrayUtils {
    /** True when [array] holds [element]; a null array holds nothing. */
    @JvmStatic
    fun <T> contains(array: Array<out T>?, element: T): Boolean = array?.contains(element) ?: false
}
