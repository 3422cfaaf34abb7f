// The serializer relies on the plugin helpers of kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package settings.dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Reads and writes AttachmentsRulesDto as a one-element structure whose key multi_attachments maps
 * to the property multiAttachments.
 */
@OptIn(InternalSerializationApi::class)
internal object AttachmentsRulesDtoSerializer : GeneratedSerializer<AttachmentsRulesDto> {

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("zendesk.android.settings.internal.model.AttachmentsRulesDto",
            this,
            1).apply {
            // The decoder matches this snake_case key; the property name plays no part in reading
            // or writing.
            addElement("multi_attachments", false)
        }

    /**
     * A single boolean serializer at index 0, matching the descriptor.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(BooleanSerializer)
    }

    override fun deserialize(decoder: Decoder): AttachmentsRulesDto {
        val composite: CompositeDecoder = decoder.beginStructure(descriptor)
        var decoding: Boolean
        var seenMask = 0
        // Starting value only. When the key is absent, the mask check throws before this value can
        // reach the constructor.
        var multiAttachments: Boolean = false
        decoding = true
        while (decoding) {
            // Loops until -1; a duplicate index 0 keeps the last value read.
            when (val i: Int = composite.decodeElementIndex(descriptor)) {
                -1 -> {
                    decoding = false
                }
                0 -> {
                    multiAttachments = composite.decodeBooleanElement(descriptor, 0)
                    seenMask = seenMask or 1
                }
                else -> {
                    // Any index other than 0 and -1 throws.
                    throw UnknownFieldException(i)
                }
            }
        }
        composite.endStructure(descriptor)
        // The single element is required
        if ((seenMask and 1) != 1) {
            // With the key missing, seenMask stays 0, so 0 and 1 differs from 1 and the missing
            // element is reported.
            throwMissingFieldException(seenMask, 1, descriptor)
        }
        return AttachmentsRulesDto(multiAttachments)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray<KSerializer<*>>()
    }

    /**
     * Encodes under the same key, multi_attachments, so the output decodes back through this
     * serializer.
     */
    override fun serialize(encoder: Encoder, value: AttachmentsRulesDto) {
        val composite: CompositeEncoder = encoder.beginStructure(descriptor)
        composite.encodeBooleanElement(descriptor, 0, value.multiAttachments)
        composite.endStructure(descriptor)
    }
}
