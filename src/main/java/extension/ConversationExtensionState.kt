package extension

import zendesk.ui.android.conversation.conversationextension.ConversationExtensionLoadingState

/**
 * What the conversation extension view shows: the page at [url] under [title], in the given
 * colours, with a back button while earlier pages can be returned to.
 */
data class ConversationExtensionState(
    val url: String = "",
    val title: String = "",
    val loadingState: ConversationExtensionLoadingState = ConversationExtensionLoadingState.IDLE,
    val backgroundColor: Int = 0xFFFFFFFF.toInt(),
    val textColor: Int = 0xFF2F3941.toInt(),
    val canGoBack: Boolean = false
)
