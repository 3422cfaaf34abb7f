package com.moengage.inapp.internal.model.enums

/** Whether a widget of an in-app shows at first. */
enum class ViewVisibility {
    VISIBLE,
    HIDDEN,
}
