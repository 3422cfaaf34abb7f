package app.models.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonObject

/**
 * A report of tracked data points sent to the SDK's backend: how many there are, the points
 * themselves, the batch's meta, the user's identifiers and the device's attributes.
 */
@Serializable(with = ReportPayloadSerializer::class)
internal data class ReportPayload(
    val viewsCount: Int,
    val viewsInfo: List<DeviceAttributeDataPoint>,
    val meta: ReportMeta? = null,
    val identifiers: ReportIdentifiers? = null,
    val device: JsonObject? = null,
) {
    companion object {
        /** The serializers of the payload's elements, by index; 1 is the data points' list. */
        val childSerializers: Array<Lazy<KSerializer<*>>> = arrayOf(
            lazy { Int.serializer() },
            lazy { ListSerializer(DeviceAttributeDataPoint.serializer()) },
        )
    }
}
