@file:OptIn(InternalSerializationApi::class)

package app.conversation.model

import java.time.LocalDateTime
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * The user's membership in a conversation: how many messages are unread and when it was last read.
 */
@Serializable(with = ParticipantSerializer::class)
data class Participant(
    val id: String,
    val userId: String,
    val unreadCount: Int,
    val lastRead: LocalDateTime?
) {
    /**
     * Used by [ParticipantSerializer]; bit n of [seen] is set when element n was decoded, and all
     * four are required.
     */
    constructor(seen: Int, id: String?, userId: String?, unreadCount: Int, lastRead: LocalDateTime?) : this(
        kotlin.run {
            if (seen and 0xF != 0xF) throwMissingFieldException(seen, 0xF, ParticipantSerializer.descriptor)
            id!!
        },
        userId!!,
        unreadCount,
        lastRead
    )

    companion object {
        /**
         * Indexed like the elements; only lastRead needs its own serializer.
         */
        val serializers: Array<KSerializer<*>?> = arrayOf(null, null, null, LocalDateTimeSerializer)
    }
}
