/*
 * Forwards each screen state's conversation id downstream, skipping states with no conversation or
 * a null id.
 */
package zendesk.messaging.android.internal.conversationscreen

import kotlinx.coroutines.flow.FlowCollector

internal class ConversationIdMapper(private val downstream: FlowCollector<String?>) :
    FlowCollector<ConversationScreenState2> {

    override suspend fun emit(value: ConversationScreenState2) {
        value.conversation?.id?.let { downstream.emit(it) }
    }
}
