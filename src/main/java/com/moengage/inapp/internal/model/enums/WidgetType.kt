package com.moengage.inapp.internal.model.enums

/** A part of a native in-app's layout: a container of parts, or a widget. */
enum class WidgetType {
    CONTAINER,
    WIDGET,
}
