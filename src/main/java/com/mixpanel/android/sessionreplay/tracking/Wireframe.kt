package com.mixpanel.android.sessionreplay.tracking

import android.graphics.Rect
import com.mixpanel.android.sessionreplay.wireframe.WireframeElement

/** One captured element of a frame; the wireframe package's element under the tracking name. */
internal typealias Wireframe = WireframeElement

/** A masked area of a frame in window pixels. */
internal typealias MaskRect = Rect

/** Receives a frame's wireframe data when its screenshot is taken. */
internal fun interface WireframeEmitter {
    suspend fun emit(
        wireframes: ArrayList<Wireframe>?,
        viewWidth: Int,
        viewHeight: Int,
        density: Float,
        maskedRectangles: Set<MaskRect>,
        screenshotTimeMillis: Long,
    )
}
