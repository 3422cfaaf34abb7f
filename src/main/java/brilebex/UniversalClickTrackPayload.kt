/*
 * Bundles metadata, click tracking data and an optional debug JSON object, serialized as
 * meta_data, tracking_data and debug_meta; debug_meta defaults to null.
 */
package brilebex

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable(with = UniversalClickTrackSerializer::class)
internal data class UniversalClickTrackPayload(
    @SerialName("meta_data") val metaData: UniversalClickTrackMetaData,
    @SerialName("tracking_data") val trackingData: BrileBexClickTrackData,
    @SerialName("debug_meta") val debugMeta: JsonObject? = null
)
