package conversationslist

import app.message.model.MessagingTheme
import conversation.items.ConversationListEntry
import zendesk.core.ui.android.internal.model.ConversationEntry

/**
 * The entries the conversations list shows, whether a further page is loading, and the theme.
 */
data class ConversationsListViewState(
    val conversations: List<ConversationListEntry> = emptyList(),
    val loadMoreStatus: ConversationEntry.LoadMoreStatus = ConversationEntry.LoadMoreStatus.NONE,
    val messagingTheme: MessagingTheme = MessagingTheme.DEFAULT
)
