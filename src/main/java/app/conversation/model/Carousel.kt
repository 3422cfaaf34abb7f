/*
 * Carousel message content that holds a list of items. Instances come from two places:
 * CarouselSerializer builds them after decoding, passing a bitmask of the elements that arrived,
 * and app code builds them directly from an ArrayList. Equality, hashing and the text form depend
 * only on items.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.conversation.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.throwMissingFieldException
import zendesk.conversationkit.android.model.MessageType

@SerialName("carousel")
@Serializable(with = CarouselSerializer::class)
class Carousel : MessageContent {
    companion object {
        @JvmField
        val serializers: Array<KSerializer<*>> = arrayOf(ArrayListSerializer(MessageItemSerializer))
    }

    @JvmField
    val items: List<MessageItem>

    /**
     * Used by [CarouselSerializer]; bit n of [seen] is set when element n was decoded.
     */
    constructor(seen: Int, items: List<*>?) : super() {
        // Bit 0 stands for "items". For example, seen = 0 (input without an items key) gives 0 and
        // 1 = 0, so a missing-field error naming the carousel descriptor is raised. With seen = 1
        // the check passes.
        if (1 != (seen and 1)) {
            throwMissingFieldException(seen, 1, CarouselSerializer.descriptor)
        }
        this.items = items!! as List<MessageItem>
    }

    /**
     * Sets the message type to MessageType.CAROUSEL in the parent, which the decoding constructor
     * above does not pass.
     */
    constructor(items: ArrayList<*>) : super(MessageType.CAROUSEL) {
        this.items = items as List<MessageItem>
    }

    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else if (other !is Carousel) {
            false
        } else {
            items == other.items
        }
    }

    override fun hashCode(): Int {
        return items.hashCode()
    }

    override fun toString(): String {
        val builder = StringBuilder()
        builder.append("Carousel(items=")
        builder.append(items)
        builder.append(')')
        return builder.toString()
    }
}
