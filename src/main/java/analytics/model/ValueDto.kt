/*
 * Holds six string fields as a record that kotlinx.serialization can encode and decode.
 */
package analytics.model

import kotlinx.serialization.Serializable

@Serializable
internal data class ValueDto(
    val operatingSystemVersion: String,
    val channelName: String,
    val conversationType: String,
    val device: String,
    val userType: String,
    val source: String,
)
