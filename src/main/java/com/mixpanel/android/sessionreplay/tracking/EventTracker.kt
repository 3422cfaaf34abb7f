package com.mixpanel.android.sessionreplay.tracking

import androidx.lifecycle.b0_2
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
}
