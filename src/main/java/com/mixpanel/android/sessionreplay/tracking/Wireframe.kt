package com.mixpanel.android.sessionreplay.tracking

import android.graphics.Rect
import com.mixpanel.android.sessionreplay.wireframe.WireframeElement

/** One captured element of a frame; the wireframe package's element under the tracking name. */
internal typealias Wireframe = WireframeElement

/** A masked area of a frame in window pixels. */
internal typealias MaskRect = Rect
