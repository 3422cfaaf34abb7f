package actions

import adapters.MessageListAdapter
import conversation.items.LoadMoreItem
import zendesk.messaging.android.internal.conversationscreen.messagelog.MessageLogView

/**
 * A tap handler bound to two values; [kind] picks what it does. 15: the message log [first] goes
 * smoothly to the newest of the messages [second]. 19: the list adapter [first] retries the
 * load-more row [second].
 */
class BoundAction(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            15 -> (first as MessageLogView).P.smoothScrollToPosition((second as List<*>).size - 1)
            else -> (first as MessageListAdapter).callback?.invoke(second as LoadMoreItem)
        }
    }
}
