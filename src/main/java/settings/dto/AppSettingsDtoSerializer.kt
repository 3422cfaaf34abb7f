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
 * Reads and writes AppSettingsDto as a one-element structure holding the boolean multiConvoEnabled
 * at index 0.
 */
@OptIn(InternalSerializationApi::class)
internal object AppSettingsDtoSerializer : GeneratedSerializer<AppSettingsDto> {

    /**
     * The last argument, 1, is the element count and must match the single addElement call.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("zendesk.android.settings.internal.model.AppSettingsDto",
            this,
            1).apply {
            // Marked not optional, which matches the mask check in deserialize.
            addElement("multiConvoEnabled", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(BooleanSerializer)
    }

    override fun deserialize(decoder: Decoder): AppSettingsDto {
        val composite: CompositeDecoder = decoder.beginStructure(descriptor)
        var decoding: Boolean
        var seenMask = 0
        // false is only a starting value. If the element never arrives, the mask check throws
        // before the constructor runs.
        var multiConvoEnabled: Boolean = false
        decoding = true
        while (decoding) {
            // Index -1 ends the loop, and a repeated index 0 overwrites the earlier value.
            when (val i: Int = composite.decodeElementIndex(descriptor)) {
                -1 -> {
                    decoding = false
                }
                0 -> {
                    multiConvoEnabled = composite.decodeBooleanElement(descriptor, 0)
                    seenMask = seenMask or 1
                }
                else -> {
                    // Any other index aborts decoding with UnknownFieldException.
                    throw UnknownFieldException(i)
                }
            }
        }
        composite.endStructure(descriptor)
        // The single element is required
        if ((seenMask and 1) != 1) {
            // Example: an empty object leaves seenMask at 0, and 0 and 1 is 0, not 1, so the
            // missing element is reported.
            throwMissingFieldException(seenMask, 1, descriptor)
        }
        return AppSettingsDto(multiConvoEnabled)
    }

    /**
     * The class has no type parameters, so there are no serializers to return.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray<KSerializer<*>>()
    }

    /**
     * Always writes the flag, whether it is true or false.
     */
    override fun serialize(encoder: Encoder, value: AppSettingsDto) {
        val composite: CompositeEncoder = encoder.beginStructure(descriptor)
        composite.encodeBooleanElement(descriptor, 0, value.multiConvoEnabled)
        composite.endStructure(descriptor)
    }
}
