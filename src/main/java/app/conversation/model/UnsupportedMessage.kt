/*
 * Message content for messages of an unsupported type, identified only by an id that defaults to a
 * random UUID.
 */
package app.conversation.model

import java.util.UUID
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import zendesk.conversationkit.android.model.MessageType

@Serializable(with = UnsupportedContentSerializer::class)
@SerialName("unsupported")
class UnsupportedMessage(val id: String = UUID.randomUUID().toString()) :
    MessageContent(MessageType.UNSUPPORTED) {
    /**
     * Equality and hashing use only id, so two instances with the same id are equal and hash
     * alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UnsupportedMessage) return false
        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String {
        return "Unsupported(id=$id)"
    }
}
