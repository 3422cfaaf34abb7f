/*
 * Custom kotlinx serializer for TypingSettings as a structure with a single required boolean
 * element, enabled, at index 0. Deserializing reads elements until the decoder signals the end,
 * then fails if enabled never appeared; serializing writes that one element.
 */
package app.conversation.model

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
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object TypingSettingsSerializer : GeneratedSerializer<TypingSettings> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("zendesk.conversationkit.android.model.TypingSettings") {
        element("enabled", Boolean.serializer().descriptor, isOptional = false)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(Boolean.serializer())
    }

    override fun deserialize(decoder: Decoder): TypingSettings {
        val descriptor = descriptor
        val composite: CompositeDecoder = decoder.beginStructure(descriptor)
        var decoding = true
        // Set to 1 once the only element has been read.
        var mask = 0
        // false is only a placeholder; the mask check below rejects input that never sets it.
        var enabled = false
        while (decoding) {
            val index = composite.decodeElementIndex(descriptor)
            // -1 is DECODE_DONE; any index other than -1 or 0 raises UnknownFieldException.
            if (index == -1) {
                decoding = false
            } else {
                if (index != 0) {
                    throw UnknownFieldException(index)
                }
                enabled = composite.decodeBooleanElement(descriptor, 0)
                mask = 1
            }
        }
        composite.endStructure(descriptor)
        // For an empty object the mask stays 0 against the required mask of 1, so
        // throwMissingFieldException reports enabled as missing.
        if (mask != 1) {
            throwMissingFieldException(mask, 1, descriptor)
        }
        return TypingSettings(enabled)
    }

    override fun serialize(encoder: Encoder, value: TypingSettings) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)
        // Always writes enabled, false included, because the element has no default to skip.
        composite.encodeBooleanElement(descriptor, 0, value.enabled)
        composite.endStructure(descriptor)
    }
}
