package com.moengage.inapp.internal.model.enums

/** The kind of view a native in-app widget is drawn as. */
enum class ViewType {
    TEXT,
    IMAGE,
    BUTTON,
    RATING,
    FEEDBACK_TEXT,
    CUSTOM_RATING,
    VIDEO,
    CLOSE_BUTTON,
}
