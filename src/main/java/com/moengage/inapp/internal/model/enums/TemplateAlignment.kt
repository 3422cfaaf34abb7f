package com.moengage.inapp.internal.model.enums

/** Where an in-app's container is aligned on the screen. */
enum class TemplateAlignment {
    TOP,
    CENTER,
    BOTTOM
}
