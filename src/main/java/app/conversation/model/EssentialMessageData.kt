package app.conversation.model

import java.time.LocalDateTime

/**
 * Essential data of a message.
 * @property id message id.
 * @property author message author.
 * @property status message status.
 * @property received date and time when the message was received.
 * @property created date and time when the message was created.
 * @property content message content.
 * @property metadata additional data associated with the message.
 * @property sourceId optional source id.
 * @property localId local id of the message.
 */
class EssentialMessageData(message: Message) {
    @JvmField
    val author: Author

    @JvmField
    val content: MessageContent

    @JvmField
    val created: LocalDateTime?

    @JvmField
    val id: String

    @JvmField
    val localId: String

    @JvmField
    val metadata: Map<*, *>?

    @JvmField
    val received: LocalDateTime

    @JvmField
    val sourceId: String?

    @JvmField
    val status: MessageStatus

    /**
     * Each field is read from message once, when the object is constructed.
     */
    init {
        this.id = message.id
        this.author = message.author
        this.status = message.status
        this.received = message.received
        this.created = message.created
        this.content = message.content
        this.metadata = message.metadata
        this.sourceId = message.sourceId
        this.localId = message.localId
    }

    /**
     * All nine fields take part. Two messages that differ only in localId or metadata are unequal.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else if (other !is EssentialMessageData) {
            false
        } else if (id != other.id) {
            false
        } else if (author != other.author) {
            false
        } else if (status != other.status) {
            false
        } else if (received != other.received) {
            false
        } else if (created != other.created) {
            false
        } else if (content != other.content) {
            false
        } else if (metadata != other.metadata) {
            false
        } else if (sourceId != other.sourceId) {
            false
        } else {
            localId == other.localId
        }
    }

    /**
     * Same fields as equals, folded with multiplier 31. Null created, metadata or sourceId
     * contributes 0. Int overflow wraps without error.
     */
    override fun hashCode(): Int {
        var result = id.hashCode() * 31
        result = (result + author.hashCode()) * 31
        result = (result + status.hashCode()) * 31
        result = (result + received.hashCode()) * 31
        result = (result + (created?.hashCode() ?: 0)) * 31
        result = (result + content.hashCode()) * 31
        result = (result + (metadata?.hashCode() ?: 0)) * 31
        result = (result + (sourceId?.hashCode() ?: 0)) * 31
        return result + localId.hashCode()
    }

    /**
     * The output includes content and metadata in full, so anything that prints this object prints
     * the whole message.
     */
    override fun toString(): String {
        val builder = StringBuilder()
        builder.append("EssentialMessageData(id=")
        builder.append(id)
        builder.append(", author=")
        builder.append(author)
        builder.append(", status=")
        builder.append(status)
        builder.append(", received=")
        builder.append(received)
        builder.append(", created=")
        builder.append(created)
        builder.append(", content=")
        builder.append(content)
        builder.append(", metadata=")
        builder.append(metadata)
        builder.append(", sourceId=")
        builder.append(sourceId)
        builder.append(", localId=")
        builder.append(localId)
        builder.append(')')
        return builder.toString()
    }
}
