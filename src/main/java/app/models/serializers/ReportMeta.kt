package app.models.serializers

import kotlinx.serialization.KSerializer
import report.BatchMeta

/** A report's meta: the batch's meta data ([BatchMeta]). */
typealias ReportMeta = BatchMeta

/** The serializer that [ReportPayloadSerializer] writes a report's meta with. */
internal object ReportMetaSerializer : KSerializer<BatchMeta> by BatchMeta.serializer()
