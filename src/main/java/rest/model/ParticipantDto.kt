package rest.model

import kotlinx.serialization.Serializable

/** A participant of a conversation as the server sends it; lastRead is a timestamp in seconds. */
@Serializable
data class ParticipantDto(
    val id: String,
    val userId: String,
    val unreadCount: Int,
    val lastRead: Double?,
)
