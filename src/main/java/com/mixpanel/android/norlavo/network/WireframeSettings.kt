/*
 * Holds the wireframe section: a required is_enabled flag and an optional error string, coded by
 * WireframeSettingsSerializer.
 */
package com.mixpanel.android.norlavo.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(with = WireframeSettingsSerializer::class)
internal data class WireframeSettings(
    @SerialName("is_enabled") val isEnabled: Boolean,
    val error: String? = null,
) {
    companion object
}
