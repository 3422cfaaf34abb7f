package com.moengage.inapp.internal.model.enums

/** The two sizes of a resizeable nudge. */
enum class DisplaySize {
    MINIMISED,
    FULLSCREEN,
}
