package zendesk.messaging.android.internal.conversationslistscreen

import app.message.model.MessagingTheme
import conversation.items.ConversationListEntry
import zendesk.conversationkit.android.ConnectionStatus
import zendesk.core.ui.android.internal.model.ConversationEntry

/**
 * What the conversations list screen shows. [page] is the next page of conversations to load;
 * [canStartNewConversation] is null until it is known.
 */
internal data class ConversationsListScreenState(
    val title: String = "",
    val description: String = "",
    val logoUrl: String = "",
    val toolbarCloseButtonVisible: Boolean = true,
    val keyboardHideOnScroll: Boolean = false,
    val state: ConversationsListState = ConversationsListState.IDLE,
    val conversationList: List<ConversationListEntry> = emptyList(),
    val page: Int = 0,
    val canLoadMore: Boolean = false,
    val loadMoreStatus: ConversationEntry.LoadMoreStatus = ConversationEntry.LoadMoreStatus.NONE,
    val createConversationState: CreateConversationState = CreateConversationState.IDLE,
    val canStartNewConversation: Boolean? = null,
    val connectionStatus: ConnectionStatus? = null,
    val messagingTheme: MessagingTheme = MessagingTheme.DEFAULT
)
