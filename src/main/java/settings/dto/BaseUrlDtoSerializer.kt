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
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Reads and writes BaseUrlDto as a one-element structure with the string android at index 0.
 */
@OptIn(InternalSerializationApi::class)
internal object BaseUrlDtoSerializer : GeneratedSerializer<BaseUrlDto> {

    /**
     * The element count, 1, must match the one addElement call below.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("zendesk.android.settings.internal.model.BaseUrlDto", this, 1).apply {
            addElement("android", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(StringSerializer)
    }

    override fun deserialize(decoder: Decoder): BaseUrlDto {
        val composite: CompositeDecoder = decoder.beginStructure(descriptor)
        var decoding: Boolean
        var seenMask = 0
        // Starts null. If the element never arrives, the mask check throws before the non-null
        // assertion runs.
        var android: String? = null
        decoding = true
        while (decoding) {
            // Collects indices until -1, and a repeated index 0 replaces the earlier string.
            when (val i: Int = composite.decodeElementIndex(descriptor)) {
                -1 -> {
                    decoding = false
                }
                0 -> {
                    android = composite.decodeStringElement(descriptor, 0)
                    seenMask = seenMask or 1
                }
                else -> {
                    // Any index other than 0 or -1 aborts decoding.
                    throw UnknownFieldException(i)
                }
            }
        }
        composite.endStructure(descriptor)
        // The single element is required
        if ((seenMask and 1) != 1) {
            // Example: input without android leaves seenMask at 0, and 0 and 1 is 0, so the
            // missing element is reported.
            throwMissingFieldException(seenMask, 1, descriptor)
        }
        // The assertion holds because bit 1 is set only after android is assigned.
        return BaseUrlDto(android!!)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray<KSerializer<*>>()
    }

    override fun serialize(encoder: Encoder, value: BaseUrlDto) {
        val composite: CompositeEncoder = encoder.beginStructure(descriptor)
        // Writes the string at index 0 unconditionally.
        composite.encodeStringElement(descriptor, 0, value.android)
        composite.endStructure(descriptor)
    }
}
