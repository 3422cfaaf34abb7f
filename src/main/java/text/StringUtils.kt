package text

/**
 * The small text helpers of [strings.StringUtils], under the name these callers use (Java among
 * them, which a type alias cannot serve); each hands on to it.
 */
object StringUtils {
    /** True for an empty text or one made only of whitespace. */
    @JvmStatic
    fun isBlank(text: CharSequence?): Boolean = strings.StringUtils.isBlank(text)
}
