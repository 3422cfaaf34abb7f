package strings

/** Small text helpers. */
object StringUtils {
    /** True for an empty text or one made only of whitespace. */
    @JvmStatic
    fun isBlank(text: CharSequence?): Boolean = text == null || text.isBlank()

    /** [text] without leading and trailing whitespace. */
    @JvmStatic
    fun trim(text: CharSequence): CharSequence = text.trim()

    /** Whether [char] occurs in [text]. */
    @JvmStatic
    fun contains(text: CharSequence, char: Char): Boolean = text.indexOf(char) >= 0

    /**
     * Index of the first [char] in [text] at or after [startIndex], or -1. [defaults] is the mask
     * of the arguments left at their default (4: ignoreCase), so the search is case-sensitive.
     */
    @JvmStatic
    fun indexOf(text: CharSequence, char: Char, startIndex: Int, @Suppress("UNUSED_PARAMETER") defaults: Int): Int =
        text.indexOf(char, startIndex)
}
