/*
 * Builds new user-authored Message objects with fresh random IDs and the current local time, and
 * exposes MessageSerializer for encoding and decoding them.
 */
package app.conversation.model

import app.conversation.util.toEpochMillis
import kotlinx.serialization.KSerializer
import java.time.LocalDateTime
import java.util.UUID
import java.util.concurrent.TimeUnit
import zendesk.conversationkit.android.model.AuthorType

class MessageFactory {

    fun createMessage(
        messageContent: MessageContent,
        metadata: Map<String, Any?> = mapOf(),
        externalId: String? = null
    ): Message {
        // received, sent and timestamp all come from this one clock reading, so they agree;
        // timestamp drops the milliseconds, e.g. 1500 ms gives 1 s.
        val now = LocalDateTime.now()
        val messageId = UUID.randomUUID().toString()
        // The author ID is a second random UUID, separate from the message ID, and mediaHash
        // reuses the message ID.
        return Message(
            id = messageId,
            author = (Author(UUID.randomUUID().toString(), AuthorType.USER, emptyList(), "", null)),
            status = (MessageSource()),
            received = now,
            sent = now,
            timestamp = TimeUnit.MILLISECONDS.toSeconds(now.toEpochMillis()),
            content = messageContent,
            metadata = metadata,
            transformedContent = null,
            mediaHash = messageId,
            externalId = externalId
        )
    }

    fun serializer(): KSerializer<Message> = MessageSerializer
}
