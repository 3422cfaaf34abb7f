package zendesk.analyticskit.android.internal.storage

import analytics.model2.AnalyticsEvent
import keyvalue.KeyValueStorage
import kotlinx.serialization.builtins.ListSerializer

/**
 * The analytics events that wait to be sent (AnalyticsRepository stores each, reads them all and
 * removes those that the end point took), kept in the kit's key-value [store] ("zendesk.analyticskit",
 * which the graph opens through MultiRoleHolder's kind 20).
 */
internal class AnalyticsStorage(private val store: KeyValueStorage) {

    @Synchronized
    fun storeEvent(event: AnalyticsEvent) = save(getEvents() + event)

    @Synchronized
    fun getEvents(): List<AnalyticsEvent> = store.get(EVENTS_KEY, serializer).orEmpty()

    @Synchronized
    fun removeEvents(events: List<AnalyticsEvent>) = save(getEvents() - events.toSet())

    private fun save(events: List<AnalyticsEvent>) = store.set(EVENTS_KEY, events, serializer)

    private companion object {
        const val EVENTS_KEY = "events"
        val serializer = ListSerializer(AnalyticsEvent.serializer())
    }
}
