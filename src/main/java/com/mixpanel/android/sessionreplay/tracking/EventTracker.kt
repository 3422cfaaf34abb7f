package com.mixpanel.android.sessionreplay.tracking

import androidx.lifecycle.b0_2
import com.mixpanel.android.norlavo.services.FlushService
import norlavo.models.SessionEvent
import org.json.JSONObject
import java.util.concurrent.ExecutorService

internal class EventTracker(private val eventService: b0_2) {
    /**
     * Must be assigned before this tracker is added to EventPublisher.listeners, because publish
     * reads it.
     */
    lateinit var eventSerialQueue: ExecutorService
    private var eventPair: Pair<String, JSONObject>? = null
    private val eventPublisher: EventPublisher = EventPublisher

    /** The upload queue that recorded events join; set with eventSerialQueue. */
    lateinit var flushService: FlushService

    /** Records [event]: it goes out with the next upload. */
    fun track(event: SessionEvent) {
        flushService.enqueue(event)
    }
}
