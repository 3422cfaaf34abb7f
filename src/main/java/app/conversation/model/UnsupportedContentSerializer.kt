/*
 * Custom kotlinx serializer for UnsupportedMessage, whose one element, id at index 0, is optional.
 * Decoding never fails when id is missing; it substitutes a random UUID string instead.
 * Serializing guards the id with the same default check used for optional elements elsewhere in
 * these serializers.
 */
package app.conversation.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import java.util.UUID

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object UnsupportedContentSerializer : GeneratedSerializer<UnsupportedMessage> {
    /**
     * Marking id optional lets formats accept input that leaves it out.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("unsupported") {
        element("id", String.serializer().descriptor, isOptional = true)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(String.serializer())
    }

    override fun deserialize(decoder: Decoder): UnsupportedMessage {
        val descriptor = descriptor
        val composite: CompositeDecoder = decoder.beginStructure(descriptor)
        var decoding = true
        // Set to 1 once the id has been read.
        var mask = 0
        var id: String? = null
        while (decoding) {
            val index = composite.decodeElementIndex(descriptor)
            // -1 is DECODE_DONE; any index other than -1 or 0 raises UnknownFieldException.
            if (index == -1) {
                decoding = false
            } else {
                if (index != 0) {
                    throw UnknownFieldException(index)
                }
                // A repeated id key overwrites the earlier value, since each read replaces id.
                id = composite.decodeStringElement(descriptor, 0)
                mask = 1
            }
        }
        composite.endStructure(descriptor)
        // A missing id gets a fresh random one.
        return UnsupportedMessage(if ((mask and 1) != 0) id!! else UUID.randomUUID().toString())
    }

    override fun serialize(encoder: Encoder, value: UnsupportedMessage) {
        val id = value.id
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)
        // The id is skipped only when the format drops defaults and id equals the default, which
        // here is a UUID string generated anew on each call; otherwise it is written.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || id != UUID.randomUUID().toString()) {
            composite.encodeStringElement(descriptor, 0, id)
        }
        composite.endStructure(descriptor)
    }
}
