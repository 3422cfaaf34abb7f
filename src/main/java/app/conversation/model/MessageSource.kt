package app.conversation.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import zendesk.conversationkit.android.model.MessageStatus.StatusType

/**
 * The status of a message that is being sent and has no answer from the server yet.
 */
@Serializable
@SerialName("pending")
class MessageSource : MessageStatus(StatusType.PENDING) {

    override fun equals(other: Any?): Boolean = other is MessageSource

    override fun hashCode(): Int = StatusType.PENDING.hashCode()

    override fun toString(): String = "Pending"
}
