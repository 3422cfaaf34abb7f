/*
 * Carries a retry count and a JSON array of retry reasons, serialized under r_c and r_r.
 */
package brilebex

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonArray

@Serializable(with = BrileBexClickDebugMetaDataSerializer::class)
data class BrileBexClickDebugMetaData(
    @SerialName("r_c") val retryCount: Int,
    @SerialName("r_r") val retryReason: JsonArray
)
