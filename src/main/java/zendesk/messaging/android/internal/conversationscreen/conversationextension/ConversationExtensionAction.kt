package zendesk.messaging.android.internal.conversationscreen.conversationextension

/**
 * An action the conversation extension's view model handles: one of the commands below, or an
 * event that carries data ([ConversationExtensionEvent]).
 */
interface ConversationExtensionAction {

    /** The actions that carry no data. */
    enum class Command : ConversationExtensionAction { BACK, RETRY, FILTER, CLOSE, PAGE_LOADED }

    companion object {
        @JvmField val BACK: ConversationExtensionAction = Command.BACK
        @JvmField val RETRY: ConversationExtensionAction = Command.RETRY
        /** The page failed to load. */
        @JvmField val FILTER: ConversationExtensionAction = Command.FILTER
        @JvmField val CLOSE: ConversationExtensionAction = Command.CLOSE
        @JvmField val PAGE_LOADED: ConversationExtensionAction = Command.PAGE_LOADED

        // The fragment's callbacks name the same commands after what raised them.
        @JvmField val OnBackButtonClicked: ConversationExtensionAction = BACK
        @JvmField val OnRetryButtonClick: ConversationExtensionAction = RETRY
        @JvmField val OnPageLoadingComplete: ConversationExtensionAction = PAGE_LOADED
        @JvmField val OnWebViewError: ConversationExtensionAction = FILTER
        /** The web page asked to close the extension. */
        @JvmField val OnWebSdkUpdateTitle: ConversationExtensionAction = CLOSE
        @JvmField val DISMISS: ConversationExtensionAction = CLOSE
    }
}
