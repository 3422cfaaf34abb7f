package zendesk.analyticskit.android.internal.storage

import analytics.model2.AnalyticsEvent
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * The analytics events that wait to be sent (AnalyticsRepository stores each, reads them all and
 * removes those that the end point took), kept as JSON in the kit's key-value [store].
 */
internal class AnalyticsStorage(private val store: AnalyticsStorage2) {

    @Synchronized
    fun storeEvent(event: AnalyticsEvent) = save(getEvents() + event)

    @Synchronized
    fun getEvents(): List<AnalyticsEvent> = store.get(EVENTS_KEY)?.let { json.decodeFromString(serializer, it) }.orEmpty()

    @Synchronized
    fun removeEvents(events: List<AnalyticsEvent>) = save(getEvents() - events.toSet())

    private fun save(events: List<AnalyticsEvent>) = store.set(EVENTS_KEY, json.encodeToString(serializer, events))

    private companion object {
        const val EVENTS_KEY = "events"
        val serializer = ListSerializer(AnalyticsEvent.serializer())
        val json = Json { ignoreUnknownKeys = true }
    }
}
