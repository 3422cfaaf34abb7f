package emoji

import androidx.emoji2.text.EmojiCompat

/** The process's emoji font loading (emoji2's EmojiCompat): its state and the callbacks told when it ends. */
class EmojiLoader private constructor(private val compat: EmojiCompat) {
    /** EmojiCompat's load state: 1 when the font is loaded. */
    fun loadState(): Int = compat.loadState

    fun registerCallback(callback: EmojiCompat.InitCallback) = compat.registerInitCallback(callback)

    companion object {
        @JvmStatic
        fun get(): EmojiLoader = EmojiLoader(EmojiCompat.get())
    }
}
