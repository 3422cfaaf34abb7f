package zendesk.ui.android.conversation.conversationextension

/**
 * What the conversation extension view shows over its web page.
 */
enum class ConversationExtensionLoadingState {
    IDLE, LOADING, SUCCESS, FAILED
}
