package push

import emoji.EmojiRasterizer
import emoji.EmojiSpan

/** Makes the span that marks one emoji. */
class EmojiSpanFactory {
    fun createSpan(rasterizer: EmojiRasterizer): EmojiSpan = EmojiSpan(rasterizer)
}
