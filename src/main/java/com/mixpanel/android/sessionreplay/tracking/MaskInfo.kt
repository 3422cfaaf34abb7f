/*
 * Holds a frame's wireframe elements (possibly null), its pixel width and height, its display
 * density and its set of mask rectangles.
 */
package com.mixpanel.android.sessionreplay.tracking

internal class MaskInfo(
    val elements: ArrayList<Wireframe>?,
    val width: Int,
    val height: Int,
    val density: Float,
    val maskBounds: Set<MaskRect>,
)
