package com.moengage.trigger.evaluator.internal.models

/** A campaign path's first event (primary) or one of the events that must follow it (secondary). */
enum class NodeType {
    PRIMARY,
    SECONDARY
}
