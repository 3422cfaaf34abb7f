package zendesk.messaging.android.internal.conversationslistscreen

import conversation.items.ConversationItem
import conversation.items.LoadMoreItem

// Handles clicks on list entries; [kind] selects the entry type.
internal class EntryClickHandler(
    private val owner: ConversationsListFragment,
    private val kind: Int
) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        when (kind) {
            0 -> {
                // Kind 0 expects a ConversationItem. Any other argument type throws
                // ClassCastException.
                val entry = p1 as ConversationItem
                val conversationId = entry.id
                owner.openConversation(conversationId)
            }
            else -> {
                // The cast throws unless a LoadMoreItem was clicked. Retry (which clears a failed
                // load) is always dispatched before Start (which loads more).
                p1 as LoadMoreItem
                owner.conversationsListScreenViewModel.dispatchAction(
                    ConversationsListRetry.INSTANCE
                )
                owner.conversationsListScreenViewModel.dispatchAction(
                    ConversationsListStart.INSTANCE
                )
            }
        }
    }
}
