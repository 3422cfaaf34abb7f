/*
 * One class that serves three roles, picked by callbackId. Id 0 dispatches UpdateTitle with a
 * nullable string, and id 1 dispatches UpdateUrl. Any other id rebuilds a
 * ConversationExtensionRendering, resetting its loading state to IDLE and wiring each handler to
 * the fragment's callbacks.
 */
package zendesk.messaging.android.internal.conversationscreen.conversationextension

import extension.ConversationExtensionRendering
import zendesk.ui.android.conversation.conversationextension.ConversationExtensionLoadingState

internal class ConversationExtensionUrlCallback(
    private val viewModelHolder: ConversationExtensionFragment,
    private val callbackId: Int
) : (Any?) -> Any {
    override fun invoke(input: Any?): Any {
        when (callbackId) {
            0 -> {
                viewModelHolder.conversationExtensionViewModel.dispatch(
                    UpdateTitle(input as String?)
                )
                // Unit is returned because the function type requires a non-null result.
                return Unit
            }
            1 -> {
                // UpdateUrl takes a non-null String, so a null input makes this cast throw.
                viewModelHolder.conversationExtensionViewModel.dispatch(
                    UpdateUrl(input as String)
                )
                return Unit
            }
            else -> {
                val rendering = input as ConversationExtensionRendering
                // onWebSdkClose is wired to both the web SDK close and the close button, so both
                // end the same way.
                return ConversationExtensionRendering.Builder(rendering)
                    .state { it.copy(loadingState = ConversationExtensionLoadingState.IDLE) }
                    .onWebSdkUpdateTitle(viewModelHolder.onWebSdkUpdateTitle)
                    .onWebViewError(viewModelHolder.onWebViewError)
                    .onWebSdkClose(viewModelHolder.onWebSdkClose)
                    .onCloseButtonClicked(viewModelHolder.onWebSdkClose)
                    .onRetryButtonClicked(viewModelHolder.onRetryButtonClicked)
                    .onUrlUpdated(viewModelHolder.onUrlUpdated)
                    .onPageLoadingComplete(viewModelHolder.onPageLoadingComplete)
                    .onBackButtonClicked(viewModelHolder.onBackButtonClicked)
                    .build()
            }
        }
    }
}
