/*
 * Queues analytics events in local storage and uploads them in batches of ten through the event
 * API. Each new event passes through process, which stores it and then uploads only full batches.
 * processAllAnalyticsEvents also uploads the leftover partial batch. After a batch uploads
 * successfully, its events are rebuilt from the sent payload and deleted from storage. A single
 * mutex covers each read, send and delete cycle.
 */
package zendesk.analyticskit.android.internal.data

import analytics.model.AnalyticsEventDto
import analytics.model.AnalyticsEventsDto
import analytics.model.UserActionDto
import analytics.model.ValueDto
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import logging.Logger
import analytics.model2.AnalyticsEvent
import analytics.model2.AnalyticsSettings
import analytics.model2.EventValue
import analytics.model2.UserAction
import zendesk.analyticskit.android.internal.storage.AnalyticsStorage

internal class AnalyticsRepository(
    private val analyticsSettings: AnalyticsSettings,
    private val analyticsService: EventApi,
    private val analyticsStorage: AnalyticsStorage,
    private val coroutineScope: CoroutineScope,
    private val ioDispatcher: CoroutineDispatcher,
) {

    /**
     * Held by both process and processAllAnalyticsEvents for a whole read, send and remove cycle,
     * so two callers cannot read the same stored events and upload them twice.
     */
    private val mutex = Mutex()

    /**
     * Stores the event before reading, so the new event is counted. With 23 stored events, the
     * groups are 10, 10 and 3, and only the two full groups are sent. The other 3 stay stored
     * until a later call fills the group or a flush sends it.
     */
    suspend fun process(event: AnalyticsEvent) {
        mutex.withLock {
            analyticsStorage.storeEvent(event)
            val allEvents = analyticsStorage.getEvents()
            processAnalyticsEvents(events = allEvents, emptyQueue = false)
        }
    }

    /**
     * Returns at once, and the flush runs later on the injected scope. The caller cannot tell when
     * it finishes or whether it succeeded.
     */
    fun processAllAnalyticsEvents() {
        coroutineScope.launch {
            mutex.withLock {
                processAnalyticsEvents(events = analyticsStorage.getEvents(), emptyQueue = true)
            }
        }
    }

    suspend fun processAnalyticsEvents(
        events: List<AnalyticsEvent>,
        emptyQueue: Boolean,
    ) {
        // Events keep their stored order, and only the last chunk can hold fewer than BATCH_SIZE
        // events.
        val eventsInGroups = events.chunked(BATCH_SIZE).map { list ->
            list.map {
                // The event's language field is sent as acceptLanguage. The reverse mapping below
                // must mirror this field for field.
                AnalyticsEventDto(
                    buid = it.buid,
                    uuid = it.uuid,
                    version = it.version,
                    channel = it.channel,
                    timestamp = it.timestamp,
                    acceptLanguage = it.language,
                    userAction = UserActionDto(
                        it.userAction.category,
                        it.userAction.action,
                        it.userAction.label,
                        with(it.userAction.value) {
                            ValueDto(
                                operatingSystemVersion = operatingSystemVersion,
                                channelName = channelName,
                                conversationType = conversationType,
                                device = device,
                                userType = userType,
                                source = source,
                            )
                        }
                    ),
                )
            }
        }.map { AnalyticsEventsDto(it.toMutableList()) }

        // Only full batches are sent, unless the whole queue is being flushed
        eventsInGroups.filter { group -> group.events.size >= BATCH_SIZE || emptyQueue }
            .forEach {
                // Batches are sent one after another. A failed batch does not throw here, so later
                // batches are still attempted.
                sendAnalyticsEvents(it)
                    .onSuccess {
                        val eventsRemoved = it.events.map {
                            // Rebuilds the stored form of each sent event. Storage receives these
                            // rebuilt objects rather than the originals, so both mappings must
                            // stay in step.
                            AnalyticsEvent(
                                uuid = it.uuid,
                                timestamp = it.timestamp,
                                channel = it.channel,
                                language = it.acceptLanguage,
                                buid = it.buid,
                                version = it.version,
                                userAction = UserAction(
                                    category = it.userAction.category,
                                    action = it.userAction.action,
                                    label = it.userAction.label,
                                    value = with(it.userAction.value) {
                                        EventValue(
                                            operatingSystemVersion = operatingSystemVersion,
                                            channelName = channelName,
                                            conversationType = conversationType,
                                            device = device,
                                            userType = userType,
                                            source = source
                                        )
                                    }
                                )
                            )
                        }
                        // Only events from a batch that uploaded successfully are deleted.
                        analyticsStorage.removeEvents(eventsRemoved)
                    }.onFailure { throwable ->
                        // Failed batches stay stored for a later attempt
                        throwable.message
                        Logger.level
                    }

            }
    }

    suspend fun sendAnalyticsEvents(eventsDto: AnalyticsEventsDto): Result<AnalyticsEventsDto> {
        // Moves the network call onto the injected IO dispatcher, so callers on other dispatchers
        // can suspend here without blocking their thread. The Result from SafeApiCall is returned
        // unchanged.
        return withContext(ioDispatcher) {

            val result =
                SafeApiCall.execute(
                    call = {
                        analyticsService.sendEvents(eventsDto)
                    }
                )

            result
        }
    }

    internal companion object {
        /**
         * Sets both the chunk size and the minimum group size that is sent without a flush.
         */
        private const val BATCH_SIZE = 10

    }
}
