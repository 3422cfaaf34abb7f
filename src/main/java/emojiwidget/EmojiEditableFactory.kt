package emojiwidget

import android.text.Editable
import android.text.SpannableStringBuilder

/**
 * The editable factory that every emoji EditText shares: [instance], made once under [lock].
 * [watcherClass] is the platform's layout change watcher, when it could be found.
 */
class EmojiEditableFactory : Editable.Factory() {
    override fun newEditable(source: CharSequence): Editable = SpannableStringBuilder(source)

    companion object {
        @JvmField
        val lock = Any()

        @JvmField
        @Volatile
        var instance: EmojiEditableFactory? = null

        @JvmField
        var watcherClass: Class<*>? = null
    }
}
