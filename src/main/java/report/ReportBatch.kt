package report

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One batch of tracked data points and device attributes, as it is stored and then sent. */
@Serializable
class ReportBatch(
    @SerialName("data_point_count") val dataPointCount: Int,
    @SerialName("data_points") val dataPoints: List<DataPoint>,
    val meta: BatchMeta,
    val identifiers: Identifiers?,
    @SerialName("device_attributes") val deviceAttributes: DeviceAttributesPayload?,
)
