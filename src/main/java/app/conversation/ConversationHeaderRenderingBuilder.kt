package app.conversation

/**
 * A rendering's default handler, chosen by [kind]; kind 4 is a file item's tap before a handler
 * is bound, which does nothing.
 */
class ConversationHeaderRenderingBuilder(private val kind: Int) : () -> Unit {
    override fun invoke() = when (kind) {
        4 -> Unit
        else -> throw IllegalArgumentException("Unknown handler kind: $kind")
    }
}
