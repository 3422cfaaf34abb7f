/*
 * Watches an EditText and, after each change, has a loaded EmojiCompat replace the emoji in the
 * changed range with its spans; the before and after hooks do nothing.
 */
package emojiwidget

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.emoji2.text.EmojiCompat

/** Replaces the emoji typed into [editText] with EmojiCompat's spans once EmojiCompat has loaded. */
class EmojiTextWatcher(private val editText: EditText) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Skips layout previews, non-editable text, deletions (before > count) and an EmojiCompat
        // that is not yet configured, since get() needs a configured instance.
        if (editText.isInEditMode || s !is Editable || before > count || !EmojiCompat.isConfigured()) {
            return
        }
        val emojiCompat = EmojiCompat.get()
        if (emojiCompat.loadState == EmojiCompat.LOAD_STATE_SUCCEEDED) {
            emojiCompat.process(s, start, start + count, Int.MAX_VALUE, EmojiCompat.REPLACE_STRATEGY_DEFAULT)
        }
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
