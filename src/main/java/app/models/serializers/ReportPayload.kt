package app.models.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonObject
import report.DataPoint
import report.DeviceAttributesPayload

/**
 * A report batch sent to the SDK's backend (also named `report.ReportBatch`, as the batch builder
 * makes it): how many data points there are, the points themselves, the batch's meta, the user's
 * identifiers and the device's attributes. [viewsInfo] holds the data points as they are stored
 * ([DataPoint]); the serializer names its list by another element type, which the run time erases.
 */
@Serializable(with = ReportPayloadSerializer::class)
internal class ReportPayload(
    val viewsCount: Int,
    val viewsInfo: List<DeviceAttributeDataPoint>,
    meta: ReportMeta? = null,
    val identifiers: ReportIdentifiers? = null,
    val device: JsonObject? = null,
) {
    /** Every batch carries its meta: the batch builder gives one to each. */
    val meta: ReportMeta = meta!!

    /** The batch builder's form: the stored data points, and the device attributes by name. */
    @Suppress("UNCHECKED_CAST")
    constructor(viewsCount: Int, dataPoints: List<DataPoint>, meta: ReportMeta, identifiers: ReportIdentifiers?, device: DeviceAttributesPayload?) :
        this(viewsCount, dataPoints as List<DeviceAttributeDataPoint>, meta, identifiers, device?.let { JsonObject(it.attributes) })

    companion object {
        /** The serializers of the payload's elements, by index; 1 is the data points' list. */
        val childSerializers: Array<Lazy<KSerializer<*>>> = arrayOf(
            lazy { Int.serializer() },
            lazy { ListSerializer(DataPoint.serializer()) },
        )
    }
}
