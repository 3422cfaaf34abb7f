package com.mixpanel.android.norlavo.network

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The server's recording switch; "is_enabled" is required, as in WireframeSettings. */
@Serializable
internal data class RecordingSettings(
    @SerialName("is_enabled") val isEnabled: Boolean,
    val error: String? = null,
)

internal val RecordingSettingsSerializer: KSerializer<RecordingSettings> = RecordingSettings.serializer()
