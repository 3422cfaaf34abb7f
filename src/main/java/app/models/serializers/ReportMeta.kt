package app.models.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/** A report's meta: the batch's id and when it was requested. */
@Serializable
internal data class ReportMeta(
    val batchId: String,
    val requestTime: String,
)

/** The serializer that [ReportPayloadSerializer] writes a report's meta with. */
internal object ReportMetaSerializer : KSerializer<ReportMeta> by ReportMeta.serializer()
