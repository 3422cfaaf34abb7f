package emoji

/** Draws one emoji; [cacheValue] holds its flags (bit 4: the system font draws it, no span needed). */
class EmojiRasterizer(@JvmField var cacheValue: Int)
