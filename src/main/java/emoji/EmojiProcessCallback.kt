package emoji

/** Receives each emoji that processing finds in a text, and gives what the processing made. */
interface EmojiProcessCallback {
    /** Handles the emoji at [start]..[end]; false stops the processing. */
    fun handleEmoji(charSequence: CharSequence, start: Int, end: Int, rasterizer: EmojiRasterizer): Boolean

    fun getResult(): Any?
}
