package com.moengage.inapp.model.enums

/**
 * Where on the screen a nudge shows; ANY lets the SDK pick a free place. The payload names are
 * mapped to these in plugin.base.InAppPositions.
 */
enum class InAppPosition {
    TOP,
    BOTTOM,
    BOTTOM_LEFT,
    BOTTOM_RIGHT,
    ANY,
}
