package brilebex

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * The "meta_data" part of a click-tracking request: which app and request, when, for which
 * device, with the user's identifiers and session when they are known.
 */
@Serializable
internal data class UniversalClickTrackMetaData(
    @SerialName("app_id") val appId: String,
    @SerialName("request_id") val requestId: String,
    @SerialName("workspace_id") val workspaceId: String? = null,
    @SerialName("request_time") val requestTime: String,
    @SerialName("unique_id") val uniqueId: String,
    @SerialName("identifiers") val identifiers: JsonObject? = null,
    @SerialName("session") val session: JsonObject? = null,
)

/** The serializer that [UniversalClickTrackSerializer] writes "meta_data" with. */
internal object UniversalClickTrackMetaDataSerializer :
    KSerializer<UniversalClickTrackMetaData> by UniversalClickTrackMetaData.serializer()
