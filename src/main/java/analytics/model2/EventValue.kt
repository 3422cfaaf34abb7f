/*
 * Six-string description of an event's context, nested in UserAction.
 */
package analytics.model2

import kotlinx.serialization.Serializable

/**
 * ValueSerializer encodes and decodes this class.
 */
@Serializable(with = ValueSerializer::class)
data class EventValue(
    val operatingSystemVersion: String,
    val channelName: String,
    val conversationType: String,
    val device: String,
    val userType: String,
    val source: String,
) {
    /**
     * Labels the output "Value", the same name as the serializer's descriptor, rather than
     * EventValue.
     */
    override fun toString(): String =
        "Value(operatingSystemVersion=$operatingSystemVersion, channelName=$channelName, " +
            "conversationType=$conversationType, device=$device, userType=$userType, source=$source)"

    companion object
}
