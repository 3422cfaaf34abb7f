package com.moengage.inapp.internal.model.enums

/** How a campaign's content is given: native widgets or an HTML page. */
enum class InAppType {
    NATIVE,
    HTML,
}
