package emoji

import android.text.Spannable

/** The text that emoji spans are set on. */
class EmojiSpannable(private val spannable: Spannable) : Spannable by spannable {
    override fun toString(): String = spannable.toString()
}
