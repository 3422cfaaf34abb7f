/*
 * Wraps a single request id, serialized under requestId by its custom serializer.
 */
package brilebex

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(with = BrileBexClickMetaDataSerializer::class)
data class BrileBexClickMetaData(
    @SerialName("requestId") val requestId: String
)
