package textutil

/** String building helpers. */
object StringBuilders {
    /** Appends [text] and [end] to [builder] and gives its text. */
    fun appendAndBuild(builder: StringBuilder, text: CharSequence, end: Char): String =
        builder.append(text).append(end).toString()
}
