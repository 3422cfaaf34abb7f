/*
 * Gives one batch-helper log line picked by type. The text is built only when invoke runs.
 */
package batch

/** The batch helper's log texts, by [type]. */
class BatchMessage(private val holder: Any?, private val type: Int) : () -> Any {
    /**
     * Every line starts with "Core_BatchHelper ". Types 0 to 7 and 13 name createAndSaveBatch(),
     * and 8 to 12 name createAndSaveBatches(). Any other type gives only the createAndSaveBatch()
     * prefix.
     */
    override fun invoke(): Any = "Core_BatchHelper " + when (type) {
        0 -> "createAndSaveBatch() : the batch could not be stored"
        1 -> "createAndSaveBatch() : the batched data points could not be deleted"
        2 -> "createAndSaveBatch() : the batch fits the size limit"
        // Types 3 to 7 trace how an oversized batch is shrunk: single large entries are set aside,
        // then device attributes or data points are halved, until nothing is left to cut.
        3 -> "createAndSaveBatch() : a single data point is too large, setting it aside"
        4 -> "createAndSaveBatch() : a single device attribute is too large, setting it aside"
        5 -> "createAndSaveBatch() : too large, halving the device attributes"
        6 -> "createAndSaveBatch() : too large, halving the data points"
        7 -> "createAndSaveBatch() : too large and nothing left to shrink"
        8 -> "createAndSaveBatches() : batching the pending data"
        9 -> "createAndSaveBatches() : all pending data batched"
        10 -> "createAndSaveBatches() : no pending data, forcing an empty batch"
        11 -> "createAndSaveBatches() : done"
        12 -> "createAndSaveBatches() : failed"
        13 -> "createAndSaveBatch() : nothing left to send"
        else -> "createAndSaveBatch() : "
    }
}
