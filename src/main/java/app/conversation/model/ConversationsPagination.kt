/*
 * One page of conversations plus a flag saying whether more exist.
 * ConversationsPaginationSerializer builds instances through the constructor that takes a bitmask
 * of decoded elements, while other code uses the two-argument constructor. Equality, hashing and
 * toString cover both fields.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.conversation.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = ConversationsPaginationSerializer::class)
class ConversationsPagination {
    companion object {
        /**
         * Slots line up with element indices. Slot 0 is the list serializer for conversations.
         * Slot 1 is null because hasMore is written with BooleanSerializer directly.
         */
        @JvmField
        val serializers: Array<KSerializer<*>?> = arrayOf(ArrayListSerializer(ConversationSerializer), null)
    }

    @JvmField
    val conversations: List<*>

    @JvmField
    val hasMore: Boolean

    /**
     * Used by [ConversationsPaginationSerializer]; bit n of [seen0] is set when element n was decoded.
     */
    constructor(seen0: Int, conversations: List<*>?, hasMore: Boolean) {
        // Mask 3 requires bits 0 and 1 together. For example, seen0 = 1 (hasMore absent) gives 1
        // and 3 = 1, which is not 3, so decoding fails even though the serializer started hasMore
        // at false.
        if (3 != (seen0 and 3)) {
            throwMissingFieldException(seen0, 3, ConversationsPaginationSerializer.descriptor)
        }

        this.conversations = conversations!!
        this.hasMore = hasMore
    }

    constructor(conversations: List<*>, hasMore: Boolean) {
        this.conversations = conversations
        this.hasMore = hasMore
    }

    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else if (other !is ConversationsPagination) {
            false
        } else if (conversations != other.conversations) {
            false
        } else {
            hasMore == other.hasMore
        }
    }

    override fun hashCode(): Int {
        // For example, an empty list (hash 1) with hasMore = true gives 1 * 31 + 1231 = 1262. With
        // hasMore = false it gives 31 + 1237 = 1268.
        val result = conversations.hashCode() * 31
        return hasMore.hashCode() + result
    }

    override fun toString(): String {
        val builder = StringBuilder()
        builder.append("ConversationsPagination(conversations=")
        builder.append(conversations)
        builder.append(", hasMore=")
        builder.append(hasMore)
        builder.append(')')
        return builder.toString()
    }
}
