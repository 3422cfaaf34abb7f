@file:UseSerializers(LocalDateTimeSerializer::class)

package app.conversation.model

import java.time.LocalDateTime
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.UseSerializers

/**
 * A conversation of the user: its messages, in the order received, and the user's participant
 * entry, if the user has joined it.
 */
@Serializable
@SerialName("zendesk.conversationkit.android.model.Conversation")
data class Conversation(
    @JvmField val id: String,
    @JvmField val lastUpdated: LocalDateTime?,
    @JvmField val participant: Participant?,
    @JvmField val messages: List<Message>
)

object ConversationSerializer : KSerializer<Conversation> by Conversation.serializer()
