package result

import report.ReportBatch

/**
 * What building a batch gave: the [batch] (null when nothing was left), the data points and device
 * attributes set aside as too large, and those the batch holds.
 */
internal class BatchResult(
    @JvmField val batch: ReportBatch?,
    @JvmField val skippedDataPoints: List<*>,
    @JvmField val dataPoints: List<*>,
    @JvmField val skippedDeviceAttributes: List<*>,
    @JvmField val deviceAttributes: List<*>,
) {
    override fun toString() = "BatchResult(batch=${batch?.meta?.batchId}, skippedDataPoints=${skippedDataPoints.size}, " +
        "dataPoints=${dataPoints.size}, skippedDeviceAttributes=${skippedDeviceAttributes.size}, deviceAttributes=${deviceAttributes.size})"
}
