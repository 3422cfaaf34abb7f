/*
 * Holds a decoded settings payload: a required recording section and optional sdk_config and
 * wireframe sections, coded by SettingsResponseSerializer.
 */
package com.mixpanel.android.norlavo.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(with = SettingsResponseSerializer::class)
internal data class SettingsResponse(
    val recording: RecordingSettings,
    @SerialName("sdk_config") val sdkConfig: SdkConfig? = null,
    val wireframe: WireframeSettings? = null,
) {
    companion object
}
