package zendesk.messaging.android.internal.conversationscreen

/**
 * A tap on [view], chosen by [kind]: 0 retries the screen that failed, 1 is the failed postback's
 * banner, and any other kind loads the messages older than the first one shown.
 */
internal class ConversationScreenCallback(
    private val view: ConversationScreenView,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        val rendering = view.rendering
        when (kind) {
            0 -> rendering.onRetryClicked()
            1 -> rendering.onPostbackErrorClicked()
            else -> rendering.state.conversation?.messages?.firstOrNull()?.let { rendering.onLoadMoreMessages(it.cursor) }
        }
    }
}
