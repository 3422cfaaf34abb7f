/*
 * Encodes and decodes UserSettingsDto as a two-element structure: realtime at index 0, then typing
 * at index 1, each through its own child serializer. The descriptor fixes the names and indices
 * that both directions rely on. Deserialize takes elements in whatever order the input gives,
 * records each arrival in a bitmask, and fails unless both came.
 */
package rest.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/** The serializer of the user's settings: realtime (index 0) and typing (index 1), both required. */
@OptIn(InternalSerializationApi::class)
internal object UserSettingsDtoSerializer : GeneratedSerializer<UserSettingsDto> {
    /**
     * The serial name is what formats report as the type's name; 2 is the element count, which
     * must match the two addElement calls below.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("zendesk.conversationkit.android.internal.rest.model.UserSettingsDto", this, 2).apply {
        addElement("realtime", false)
        addElement("typing", false)
    }

    /**
     * The order must follow the element indices, realtime at 0 and typing at 1.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(RealtimeSettingsDtoSerializer, TypingSettingsDtoSerializer)

    override fun serialize(encoder: Encoder, value: UserSettingsDto) {
        val output = encoder.beginStructure(descriptor)
        output.encodeSerializableElement(descriptor, 0, RealtimeSettingsDtoSerializer, value.realtime)
        output.encodeSerializableElement(descriptor, 1, TypingSettingsDtoSerializer, value.typing)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): UserSettingsDto {
        var realtime: RealtimeSettingsDto? = null
        var typing: TypingSettingsDto? = null
        var seen = 0
        val input = decoder.beginStructure(descriptor)
        loop@ while (true) {
            // Indices come in input order, not in declaration order.
            when (val i = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                // Bit 1 marks realtime and bit 2 marks typing, so seen reaches 3 only once both
                // have been read.
                0 -> { realtime = input.decodeSerializableElement(descriptor, 0, RealtimeSettingsDtoSerializer, realtime); seen = seen or 1 }
                1 -> { typing = input.decodeSerializableElement(descriptor, 1, TypingSettingsDtoSerializer, typing); seen = seen or 2 }
                else -> throw kotlinx.serialization.UnknownFieldException(i)
            }
        }
        input.endStructure(descriptor)
        // Example: input with only realtime leaves seen at 1, so the exception names typing as the
        // missing field.
        if (seen != 3) throwMissingFieldException(seen, 3, descriptor)
        // Both !! hold, since seen == 3 means both variables were assigned.
        return UserSettingsDto(realtime!!, typing!!)
    }
}
