/*
 * Session event: integer type, optional data payload and mutable timestamp.
 */
package norlavo.models

import kotlinx.serialization.Serializable

@Serializable(with = SessionEventSerializer::class)
internal data class SessionEvent(
    val type: Int,

    val data: SessionEventData?,

    var timestamp: Long
) {
    companion object
}
