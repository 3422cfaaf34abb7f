package app.conversation.model

import kotlinx.serialization.Serializable

/**
 * WaitTimeDataResponseSerializer also uses WaitTimeDataSerializer directly for its data element.
 */
@Serializable(with = WaitTimeDataSerializer::class)
internal data class WaitTimeData(
    val queuePosition: Int,
    val lowestQueuePosition: Int,
    val responseTimeDto: ResponseTimeDto?,
    val isInitialRouting: Boolean
)
