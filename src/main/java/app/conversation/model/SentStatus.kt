/*
 * Message status for a sent message, carrying an id that defaults to "SENT". The decoding
 * constructor used by SentSerializer checks that statusType arrived before the parent constructor
 * runs, and uses bit 1 of the mask to choose between the decoded id and the default. The
 * no-argument constructor sets status type SENT and the default id directly. Equality and hashing
 * depend on id alone.
 */
@file:OptIn(InternalSerializationApi::class)

package app.conversation.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException
import zendesk.conversationkit.android.model.`MessageStatus$StatusType`

@SerialName("sent")
@Serializable(with = SentSerializer::class)
class SentStatus : MessageStatus {
    companion object {
        @JvmField
        val serializers: Array<KSerializer<*>?> = arrayOf(`MessageStatus$StatusType`.serializer(), null)
    }

    @JvmField
    val id: String

    /**
     * Used by [SentSerializer]; bit n of [seen] is set when element n was decoded.
     */
    constructor(seen: Int, statusType: `MessageStatus$StatusType`?, id: String?) : super(
        kotlin.run {
            // The check runs inside the argument to super, so a missing statusType throws before
            // the parent is initialised with a null type.
            if (1 != (seen and 1)) {
                throwMissingFieldException(seen, 1, SentSerializer.descriptor)
            }
            statusType
        }
    ) {
        // For example, seen = 1 (id absent) gives id "SENT". seen = 3 takes the decoded id, which
        // SentSerializer only sets together with bit 1.
        if ((seen and 2) == 0) {
            this.id = "SENT"
        } else {
            this.id = id!!
        }
    }

    constructor() : super(`MessageStatus$StatusType`.SENT, 0) {
        this.id = "SENT"
    }

    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else if (other !is SentStatus) {
            false
        } else {
            // statusType is not compared, so two SentStatus objects with the same id are equal
            // whatever the parent holds.
            id == other.id
        }
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String {
        val builder = StringBuilder()
        builder.append("Sent(id=")
        builder.append(id)
        builder.append(')')
        return builder.toString()
    }
}
