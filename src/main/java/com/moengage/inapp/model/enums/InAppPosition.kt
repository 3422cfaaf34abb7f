package com.moengage.inapp.model.enums

/**
 * Where on the screen a nudge shows; ANY lets the SDK pick a free place. The payload names are
 * mapped to these in plugin.base.InAppPositions. The order is the one the in-app state's ordinal
 * checks read (BOTTOM at 2, the bottom corners at 3 and 4: InAppStateManager.isPositionBlockedByBottom).
 */
enum class InAppPosition {
    ANY,
    TOP,
    BOTTOM,
    BOTTOM_LEFT,
    BOTTOM_RIGHT,
}
