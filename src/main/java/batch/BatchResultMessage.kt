package batch

import result.BatchResult

/** The batch helper's log texts about entries set aside, by [type] (0 data points, 1 device attributes). */
internal class BatchResultMessage(private val holder: Any?, private val result: BatchResult, private val type: Int) : () -> Any {
    override fun invoke(): Any = if (type == 0) {
        "Core_BatchHelper createAndSaveBatch() : deleting ${result.skippedDataPoints.size} data points too large to send"
    } else {
        "Core_BatchHelper createAndSaveBatch() : deleting ${result.skippedDeviceAttributes.size} device attributes too large to send"
    }
}
