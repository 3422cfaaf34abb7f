package com.moengage.core.internal.notifier.action

/** An action that the SDK tells its action observers about. */
enum class Action {
    TRACK_EVENT;

    companion object {
        /** The name the event handler sends [TRACK_EVENT] under. */
        @JvmField
        val EVENT_TRACKED = TRACK_EVENT
    }
}
