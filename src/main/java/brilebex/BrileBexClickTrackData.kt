/*
 * Holds campaign info and click timestamp, written as moeq and timestamp by its custom serializer.
 */
package brilebex

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(with = BrileBexClickTrackDataSerializer::class)
internal data class BrileBexClickTrackData(
    @SerialName("moeq") val campaignInfo: String,
    @SerialName("timestamp") val clickTimestamp: Long,
)
