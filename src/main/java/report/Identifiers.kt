package report

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Who a report batch is about: the user's ids, the ones before the last change and partner ids. */
@Serializable
class Identifiers(
    @SerialName("unique_id") val uniqueId: String?,
    @SerialName("user_identifiers") val userIdentifiers: Map<String, String>?,
    @SerialName("previous_identifiers") val previousIdentifiers: Map<String, String>?,
    @SerialName("segment_id") val segmentId: String?,
    @SerialName("mparticle_id") val mParticleId: String?,
)
