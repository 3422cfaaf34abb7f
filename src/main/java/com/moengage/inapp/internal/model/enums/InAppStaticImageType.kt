package com.moengage.inapp.internal.model.enums

/** The images the SDK itself puts on a campaign: a resizeable nudge's maximise and minimise buttons. */
enum class InAppStaticImageType {
    MAXIMIZE,
    MINIMIZE,
}
