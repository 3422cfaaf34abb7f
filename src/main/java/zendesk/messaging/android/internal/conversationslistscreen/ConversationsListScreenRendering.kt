package zendesk.messaging.android.internal.conversationslistscreen

import conversation.items.ConversationListEntry

/**
 * What the conversations list screen shows and where its taps go: the back button, the retry
 * entry of a failed page, an entry of the list, and the last entry scrolled into view.
 */
internal data class ConversationsListScreenRendering(
    val state: ConversationsListScreenState = ConversationsListScreenState(),
    val onBackButtonClicked: () -> Unit = {},
    val onRetryItemClickLambda: () -> Unit = {},
    val onListItemClickLambda: (ConversationListEntry) -> Unit = {},
    val onLastItemScrolled: () -> Unit = {}
)
