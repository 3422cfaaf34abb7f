/*
 * Converts TypingSettingsDto to and from a structure with one boolean element at index 0.
 * Serializing writes that element. Deserializing loops over decoded indexes until DECODE_DONE,
 * records in a bitmask which elements arrived, and passes the mask and the value to
 * TypingSettingsDto's two-argument constructor.
 */
package rest.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/** The serializer of the typing settings: one required element, enabled. */
@OptIn(InternalSerializationApi::class)
object TypingSettingsDtoSerializer : GeneratedSerializer<TypingSettingsDto> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("zendesk.conversationkit.android.internal.rest.model.TypingSettingsDto", this, 1).apply {
        addElement("enabled", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Boolean.serializer())

    override fun serialize(encoder: Encoder, value: TypingSettingsDto) {
        val output = encoder.beginStructure(descriptor)
        output.encodeBooleanElement(descriptor, 0, value.enabled)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): TypingSettingsDto {
        var enabled = false
        // Bit 0 of seen marks that enabled was decoded, so input {} leaves seen at 0 and enabled
        // at false, while {"enabled":true} gives seen 1.
        var seen = 0
        val input = decoder.beginStructure(descriptor)
        loop@ while (true) {
            // Any index other than 0 raises UnknownFieldException with that index.
            when (val i = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> { enabled = input.decodeBooleanElement(descriptor, 0); seen = seen or 1 }
                else -> throw kotlinx.serialization.UnknownFieldException(i)
            }
        }
        // The structure is closed only after the loop has reached DECODE_DONE.
        input.endStructure(descriptor)
        // The constructor checks that enabled was read
        return TypingSettingsDto(seen, enabled)
    }
}
