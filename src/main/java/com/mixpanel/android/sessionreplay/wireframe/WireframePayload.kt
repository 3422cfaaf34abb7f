/*
 * Serialized wireframe frame: optional [width, height] viewport in dp plus the element list.
 */
package com.mixpanel.android.sessionreplay.wireframe

import kotlinx.serialization.Serializable

@Serializable
internal data class WireframePayload(
    val viewport: List<Int>? = null,
    val elements: List<WireframeElementJson>
)
