package app.text

/** Checks on text that the push tasks make. */
object StringChecks {
    /** Whether [text] is null, empty or only white space. */
    @JvmStatic
    fun isBlank(text: CharSequence?): Boolean = text.isNullOrBlank()
}
