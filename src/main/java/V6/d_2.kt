package V6

import P5.f_2
import com.mixpanel.android.norlavo.network.WireframeSettings
import com.mixpanel.android.sessionreplay.models.RemoteSettingsMode
import norlavo.models.SensitiveRule

/**
 * The recorder's settings. [flushInterval] is in seconds; [serverUrl] is the upload base, which the
 * system property com.mixpanel.android.norlavo.MPNorlaVoInstance.SERVER_URL_PROPERTY replaces.
 */
internal class d_2(
    val wifiOnly: Boolean,
    val flushInterval: Long,
    val enableLogging: Boolean,
    val recordingSessionsPercent: Double,
    val autoMaskedViews: Set<f_2>,
    val autoStartRecording: Boolean,
    val remoteSettingsMode: RemoteSettingsMode,
    val sensitiveRules: List<SensitiveRule>?,
    val serverUrl: String,
    val wireframe: WireframeSettings?,
)
