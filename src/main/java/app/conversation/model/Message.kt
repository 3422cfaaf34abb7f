@file:UseSerializers(LocalDateTimeSerializer::class)

package app.conversation.model

import app.conversation.util.toEpochMillis
import java.time.LocalDateTime
import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.UseSerializers

/**
 * A message of a conversation. [received] is when the server (or, for a local message, the
 * device) took it; [timestamp] is the same instant in whole seconds. [localId] stays the same
 * while a local message is sent and gets its server [id].
 */
@Serializable
@SerialName("zendesk.conversationkit.android.model.Message")
data class Message(
    val id: String,
    @JvmField val author: Author,
    @Serializable(with = MessageStatusSerializer::class) val status: MessageStatus,
    val received: LocalDateTime,
    @Serializable(with = MessageContentSerializer::class) val content: MessageContent,
    val created: LocalDateTime? = null,
    val sent: LocalDateTime? = null,
    val timestamp: Long? = null,
    val metadata: Map<String, @Contextual Any?>? = null,
    val sourceId: String? = null,
    val localId: String = UUID.randomUUID().toString(),
    @Serializable(with = MessageContentSerializer::class) val transformedContent: MessageContent? = null,
    val mediaHash: String? = null,
    val externalId: String? = null
) : Message2 {
    /** [received] in epoch seconds: the page of older messages is loaded before it. */
    @Transient
    @JvmField
    val cursor: Double = received.toEpochMillis() / 1000.0

    /**
     * Whether [participant] wrote this message; false without a participant.
     */
    fun isFromParticipant(participant: Participant?): Boolean =
        participant != null && author.userId == participant.userId

    /** When the message was written: [created], or [received] for a message without it. */
    fun createdAt(): LocalDateTime = created ?: received

    /** [createdAt] in epoch milliseconds, by which message lists sort. */
    override fun sortKey(): Long = createdAt().toEpochMillis()
}

object MessageSerializer : KSerializer<Message> by Message.serializer()
