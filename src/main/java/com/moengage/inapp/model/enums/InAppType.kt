package com.moengage.inapp.model.enums

/** The kind of an in-app as the app's listeners are told it. */
enum class InAppType {
    NATIVE,
    HTML
}
