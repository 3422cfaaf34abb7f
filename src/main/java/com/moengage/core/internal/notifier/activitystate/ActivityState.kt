package com.moengage.core.internal.notifier.activitystate

/** A step in an activity's life that the SDK's lifecycle callbacks report. */
enum class ActivityState {
    CREATED,
    STARTED,
    RESUMED,
    PAUSED,
    STOPPED,
    DESTROYED,
    ON_NEW_INTENT
}
