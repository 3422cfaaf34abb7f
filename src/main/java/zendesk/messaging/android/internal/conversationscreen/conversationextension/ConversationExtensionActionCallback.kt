/*
 * Turns a numeric id into one of five conversation extension actions and dispatches it through the
 * fragment's view model. Ids 0 to 3 map to back, title update, page loaded and retry.
 */
package zendesk.messaging.android.internal.conversationscreen.conversationextension

internal class ConversationExtensionActionCallback(
    private val viewModelHolder: ConversationExtensionFragment,
    private val callbackId: Int
) : Function0<Unit> {
    override fun invoke() {
        // Any other id, for example 7, falls through to OnWebViewError. The view model is looked
        // up on every call, not when the callback is built.
        when (callbackId) {
            0 -> viewModelHolder.conversationExtensionViewModel.dispatch(
                ConversationExtensionAction.OnBackButtonClicked
            )
            1 -> viewModelHolder.conversationExtensionViewModel.dispatch(
                ConversationExtensionAction.OnWebSdkUpdateTitle
            )
            2 -> viewModelHolder.conversationExtensionViewModel.dispatch(
                ConversationExtensionAction.OnPageLoadingComplete
            )
            3 -> viewModelHolder.conversationExtensionViewModel.dispatch(
                ConversationExtensionAction.OnRetryButtonClick
            )
            else -> viewModelHolder.conversationExtensionViewModel.dispatch(
                ConversationExtensionAction.OnWebViewError
            )
        }
    }
}
