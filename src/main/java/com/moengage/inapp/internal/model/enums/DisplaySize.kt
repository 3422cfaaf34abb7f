package com.moengage.inapp.internal.model.enums

/** The two sizes of a resizeable nudge, in the order the video's prepared listener reads them (0 full screen, 1 minimised). */
enum class DisplaySize {
    FULLSCREEN,
    MINIMISED,
}
