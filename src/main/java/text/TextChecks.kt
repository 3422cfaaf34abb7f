/*
 * Answers whether a text is missing or has no characters.
 */
package text

/** Text checks. */
object TextChecks {
    /**
     * Whitespace counts as content, so "  " gives false here.
     */
    fun isNullOrEmpty(text: String?): Boolean = text.isNullOrEmpty()
}
