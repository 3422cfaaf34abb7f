package com.moengage.inapp.internal.model.enums

/** The direction an in-app container lays its widgets out in. */
enum class Orientation {
    VERTICAL,
    HORIZONTAL
}
