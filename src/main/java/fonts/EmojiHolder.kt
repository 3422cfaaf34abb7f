package fonts

import android.content.Context
import androidx.emoji2.text.DefaultEmojiCompatConfig
import emoji.FontMetadataLoader

/** The emoji font of the device's font provider, with the [loader] that loads it. */
class EmojiHolder(@JvmField val loader: FontMetadataLoader) {
    companion object {
        /** The font of the device's emoji font provider, or null when the device has none; a context is required. */
        @JvmStatic
        fun fontProvider(context: Context?): EmojiHolder? =
            DefaultEmojiCompatConfig.create(requireNotNull(context) { "Context must be set" })?.let { EmojiHolder(FontMetadataLoader(it)) }
    }
}
