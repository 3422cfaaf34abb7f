package zendesk.messaging.android.internal.conversationscreen

import kotlinx.coroutines.flow.FlowCollector

// Forwards only non-empty lists to the downstream collector.
internal class NotEmptyFilteringCollector(
    private val downstream: FlowCollector<List<*>>
) : FlowCollector<List<*>> {
    override suspend fun emit(value: List<*>) {
        // Empty lists are dropped, so the downstream collector never receives an empty emission.
        if (value.isNotEmpty()) {
            downstream.emit(value)
        }
    }
}
