/*
 * Text checks, where null counts as empty, like zero-length text.
 */
package core

/** Text checks. */
object TextUtil {
    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()
}
