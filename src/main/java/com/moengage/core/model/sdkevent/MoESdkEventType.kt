package com.moengage.core.model.sdkevent

/** The type of an event that the SDK reports about itself: an event sync's outcome (analytics.sync). */
enum class MoESdkEventType {
    EVENT_SYNC
}
