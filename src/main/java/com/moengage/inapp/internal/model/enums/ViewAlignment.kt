package com.moengage.inapp.internal.model.enums

/** Where a view's content sits in its container; NONE leaves the platform's default. */
enum class ViewAlignment {
    NONE,
    START,
    CENTER,
    END,
    TOP,
    BOTTOM,
}
