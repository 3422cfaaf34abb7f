package text

/** Text helpers the event handler measures an event with. */
object StringExtensions {
    /** [text] encoded as UTF-8. */
    @JvmStatic
    fun toUtf8Bytes(text: String): ByteArray = text.toByteArray(Charsets.UTF_8)
}
