/*
 * Serialized element: role string, optional text, and [x, y, width, height] bounds in dp.
 */
package com.mixpanel.android.sessionreplay.wireframe

import kotlinx.serialization.Serializable

@Serializable
internal data class WireframeElementJson(
    val role: String,
    val text: String?,
    val bounds: List<Int>
)
