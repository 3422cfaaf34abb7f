package com.mixpanel.android.sessionreplay.wireframe

/** A captured UI element. Coordinates are in device pixels. */
internal data class WireframeElement(
    val type: WireframeType,
    val text: String?,
    val x: Int,
    val y: Int,
    val w: Int,
    val h: Int,
    val maskDecision: MaskDecision
)
