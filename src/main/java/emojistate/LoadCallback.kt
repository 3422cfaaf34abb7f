package emojistate

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.platform.i_2
import androidx.emoji2.text.EmojiCompat
import app.inapp.log2.ComponentHolder

/**
 * Told when the emoji font has loaded or failed: [state] becomes true on success, and [holder] keeps
 * the final state either way.
 */
class LoadCallback(val state: MutableState<Boolean>, val holder: ComponentHolder) : EmojiCompat.InitCallback() {
    override fun onInitialized() {
        state.value = true
        holder.target = i_2(true)
    }

    override fun onFailed(throwable: Throwable?) {
        holder.target = i_2(false)
    }
}
