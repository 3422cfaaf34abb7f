/*
 * Forwards flow emissions to the fragment. Id 0 treats each value as an effect; any other id
 * treats it as extension data.
 */
package zendesk.messaging.android.internal.conversationscreen.conversationextension

import kotlinx.coroutines.flow.FlowCollector
import zendesk.ui.android.conversation.conversationextension.ConversationExtensionLoadingState

internal class ConversationExtensionStateCollector(
    private val viewModelHolder: ConversationExtensionFragment,
    private val collectorId: Int
) : FlowCollector<Any?> {
    /**
     * The cast inside each branch throws if the flow's element type does not match the collector
     * id.
     */
    override suspend fun emit(value: Any?) = when (collectorId) {
        0 -> when (value as ConversationExtensionEffect) {
            // Dismiss is the only effect, and it closes the fragment.
            ConversationExtensionEffect.Dismiss -> viewModelHolder.dismiss()
        }
        else -> when (val data = value as ConversationExtensionData) {
            is DefaultConversationExtensionData -> Unit
            is LoadedConversationExtensionData -> viewModelHolder.updateLoadingState(
                data,
                ConversationExtensionLoadingState.SUCCESS
            )
            is FilteredConversationExtensionData -> viewModelHolder.updateLoadingState(
                data,
                ConversationExtensionLoadingState.FAILED
            )
            is LoadingConversationExtensionData -> viewModelHolder.updateLoadingState(
                data,
                ConversationExtensionLoadingState.LOADING
            )
            else -> Unit
        }
    }
}
