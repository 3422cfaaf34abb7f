package com.moengage.trigger.evaluator.internal.models

/** Whether a path node is met by its event being tracked, or by its not being tracked in time. */
enum class EventType {
    HAS_EXECUTED,
    HAS_NOT_EXECUTED
}
