package conversationslist

import conversation.items.ConversationListEntry

/**
 * The conversations list's state and its handlers: a tap on an entry, a tap on the retry entry,
 * and the last entry scrolled into view. Change it through [toBuilder].
 */
class ConversationsListViewRendering(
    val state: ConversationsListViewState = ConversationsListViewState(),
    val onListItemClickLambda: (ConversationListEntry) -> Unit = {},
    val onRetryItemClickLambda: () -> Unit = {},
    val onLastItemScrolled: () -> Unit = {}
) {
    fun toBuilder(): Builder = Builder(state, onListItemClickLambda, onRetryItemClickLambda, onLastItemScrolled)

    class Builder(
        private var state: ConversationsListViewState,
        private var onListItemClickLambda: (ConversationListEntry) -> Unit,
        private var onRetryItemClickLambda: () -> Unit,
        private var onLastItemScrolled: () -> Unit
    ) {
        fun state(update: (ConversationsListViewState) -> ConversationsListViewState): Builder =
            apply { state = update(state) }
        fun onListItemClickLambda(handler: (ConversationListEntry) -> Unit): Builder =
            apply { onListItemClickLambda = handler }
        fun onRetryItemClickLambda(handler: () -> Unit): Builder = apply { onRetryItemClickLambda = handler }
        fun onLastItemScrolled(handler: () -> Unit): Builder = apply { onLastItemScrolled = handler }
        fun build(): ConversationsListViewRendering =
            ConversationsListViewRendering(state, onListItemClickLambda, onRetryItemClickLambda, onLastItemScrolled)
    }
}
