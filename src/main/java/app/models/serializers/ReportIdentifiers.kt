package app.models.serializers

import kotlinx.serialization.KSerializer
import report.Identifiers

/** The identifiers of the user that a report is for ([Identifiers]). */
typealias ReportIdentifiers = Identifiers

/** The serializer that [ReportPayloadSerializer] writes a report's identifiers with. */
internal object ReportIdentifiersSerializer : KSerializer<Identifiers> by Identifiers.serializer()
