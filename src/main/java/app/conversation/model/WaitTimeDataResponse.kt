/*
 * Wraps wait-time data in a response type that WaitTimeDataResponseSerializer serializes.
 */
package app.conversation.model

import kotlinx.serialization.Serializable

@Serializable(with = WaitTimeDataResponseSerializer::class)
data class WaitTimeDataResponse(val waitTimeData: WaitTimeData) {
    companion object
}
