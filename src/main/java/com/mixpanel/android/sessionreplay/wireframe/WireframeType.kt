package com.mixpanel.android.sessionreplay.wireframe

/** The role a captured element plays on screen; the emitter writes it as a lower-case role. */
internal enum class WireframeType {
    TEXT,
    INPUT,
    IMAGE,
    BUTTON,
    LINK,
    HEADER,
    CHECKBOX,
    SWITCH,
    RADIO,
    TAB,
}
