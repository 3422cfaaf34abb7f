package app.storage.entity2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Stored user-session record.
 *
 * @property sessionId Unique ID for this session.
 * @property startTime Time at which the session began.
 * @property source Traffic source entries recorded on the session; empty when none were recorded.
 * @property lastInteractionTime Time of the most recent interaction inside this session.
 */
@Serializable
internal data class UserSessionEntity(
    @SerialName("session_id") val sessionId: String,
    @SerialName("start_time") val startTime: String,
    @SerialName("source_array") val source: List<String> = emptyList(),
    @SerialName("last_interaction_time") val lastInteractionTime: Long,
    )
