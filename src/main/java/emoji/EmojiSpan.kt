package emoji

/** Marks the text range that [rasterizer] draws as one emoji. */
class EmojiSpan(@JvmField val rasterizer: EmojiRasterizer)
