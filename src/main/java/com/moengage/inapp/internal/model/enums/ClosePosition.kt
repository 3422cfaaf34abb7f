package com.moengage.inapp.internal.model.enums

/** The corner of an in-app that holds its close button. */
enum class ClosePosition {
    LEFT,
    RIGHT,
}
