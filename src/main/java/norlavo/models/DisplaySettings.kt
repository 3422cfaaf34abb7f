package norlavo.models

import com.mixpanel.android.sessionreplay.wireframe.WireframePayload
import kotlinx.serialization.Serializable

/** A wireframe of the screen, sent as a custom event beside the screenshots. */
@Serializable
internal data class DisplaySettings(val payload: WireframePayload) : SessionEventData()
