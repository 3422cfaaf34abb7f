package app.conversation.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * JSON keys are snake_case; only responseTimeDto may be null, the other fields are required.
 * WaitTimeDataResponseSerializer also uses WaitTimeDataSerializer directly for its data element.
 */
@Serializable(with = WaitTimeDataSerializer::class)
@SerialName("zendesk.conversationkit.android.model.WaitTimeData")
data class WaitTimeData(
    @SerialName("queue_position") val queuePosition: Int,
    @SerialName("lowest_queue_position") val lowestQueuePosition: Int,
    @SerialName("response_time") val responseTimeDto: ResponseTimeDto?,
    @SerialName("is_initial_routing") val isInitialRouting: Boolean
)
