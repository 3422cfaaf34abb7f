package app.models.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/** The identifiers of the user that a report is for; each part may be unknown. */
@Serializable
internal data class ReportIdentifiers(
    val uniqueId: String? = null,
    val userIdentifiers: Map<String, String>? = null,
    val previousIdentifiers: Map<String, String>? = null,
    val segmentId: String? = null,
    val mParticleId: String? = null,
)

/** The serializer that [ReportPayloadSerializer] writes a report's identifiers with. */
internal object ReportIdentifiersSerializer : KSerializer<ReportIdentifiers> by ReportIdentifiers.serializer()
