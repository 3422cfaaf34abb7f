/*
 * Custom kotlinx serializer for TextContent with three elements: required text (0), optional
 * nullable actions (1) and optional nullable htmlText (2). The serializer for actions comes from
 * TextContent.serializers, so the descriptor, childSerializers and both directions depend on that
 * array keeping its index layout. Deserializing accepts elements in any order and insists only on
 * text; serializing always writes text and drops an optional element when it is null and the
 * format does not encode defaults.
 */
package app.conversation.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@Suppress("UNCHECKED_CAST")
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object TextContentSerializer : GeneratedSerializer<TextContent> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("text") {
        element("text", String.serializer().descriptor, isOptional = false)
        // Wrapped in nullable so the descriptor admits an explicit null for actions.
        element("actions", (TextContent.serializers[1] as KSerializer<Any>).nullable.descriptor, isOptional = true)
        element("htmlText", String.serializer().nullable.descriptor, isOptional = true)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        val serializers = TextContent.serializers
        return arrayOf(
            String.serializer(),
            (serializers[1] as KSerializer<Any>).nullable,
            String.serializer().nullable
        )
    }

    override fun deserialize(decoder: Decoder): TextContent {
        val descriptor = descriptor
        val composite: CompositeDecoder = decoder.beginStructure(descriptor)
        val serializers = TextContent.serializers
        var decoding = true
        // Bit n is set once element n has been read.
        var mask = 0
        var actions: List<MessageAction>? = null
        var text: String? = null
        var htmlText: String? = null
        while (decoding) {
            // -1 is DECODE_DONE; an index outside 0..2, including any other negative code, raises
            // UnknownFieldException.
            val index = composite.decodeElementIndex(descriptor)
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        if (index != 2) {
                            throw UnknownFieldException(index)
                        }
                        // An explicit null here still sets bit 2, so the mask records presence,
                        // not a non-null value.
                        htmlText = composite.decodeNullableSerializableElement(
                            descriptor,
                            2,
                            String.serializer(),
                            htmlText as Any?
                        ) as String?
                        mask = mask or 4
                    } else {
                        var decoded: Any? = actions
                        // Decoded through serializers[1], a list of MessageActionSerializer
                        // elements, with the list read so far handed over as the previous value.
                        decoded = composite.decodeNullableSerializableElement(
                            descriptor,
                            1,
                            serializers[1]!!,
                            decoded
                        )
                        actions = decoded as List<MessageAction>?
                        mask = mask or 2
                    }
                } else {
                    text = composite.decodeStringElement(descriptor, 0)
                    mask = mask or 1
                }
            } else {
                decoding = false
            }
        }
        composite.endStructure(descriptor)
        // Only bit 1 (text) is required; for input holding just text the mask is 1, and actions
        // and htmlText stay null, their defaults.
        if ((mask and 1) == 0) {
            throwMissingFieldException(mask, 1, descriptor)
        }
        return TextContent(text!!, actions, htmlText)
    }

    override fun serialize(encoder: Encoder, value: TextContent) {
        val serializers = TextContent.serializers
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)
        val text = value.text
        val htmlText = value.htmlText
        val actions = value.actions
        composite.encodeStringElement(descriptor, 0, text)
        // With Json's default of not encoding defaults, a null actions list is omitted, so
        // TextContent("hi") encodes as {"text":"hi"}; a non-null list is always written.
        if (composite.shouldEncodeElementDefault(descriptor, 1) || actions != null) {
            composite.encodeNullableSerializableElement(descriptor, 1, serializers[1] as KSerializer<Any>, actions)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 2) || htmlText != null) {
            composite.encodeNullableSerializableElement(descriptor, 2, String.serializer(), htmlText)
        }
        composite.endStructure(descriptor)
    }
}
