/*
 * Reads and writes merge data as two required elements: a nested surviving app user handled by its
 * own serializer, and a reason string. Deserialize collects them in whatever order the decoder
 * gives, marking each in a bit mask, and throws a missing-field exception unless both were seen.
 * Serialize always writes the nested user first and the reason second. This object is public, so
 * code outside the module can use it directly.
 */
package rest.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
public object UserMergeDataDTOSerializer : GeneratedSerializer<UserMergeDataDTO> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("zendesk.conversationkit.android.internal.rest.model.UserMergeDataDTO", this, 2).apply {
        addElement("survivingAppUser", false)
        addElement("reason", false)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(SurvivingAppUserDtoSerializer, String.serializer())

    override fun deserialize(decoder: Decoder): UserMergeDataDTO {
        // Bit 0x1 stands for survivingAppUser and bit 0x2 for reason, so 0x3 means both arrived.
        var bitMask0 = 0
        var survivingAppUser: SurvivingAppUserDto? = null
        var reason: String? = null

        decoder.beginStructure(descriptor).run {
            loop@ while (true) {
                when (val i = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> {
                        // The earlier value is passed so that a repeated survivingAppUser key
                        // reaches the decoder together with what was read before.
                        survivingAppUser = decodeSerializableElement(descriptor, 0, deserializer = SurvivingAppUserDtoSerializer, previousValue = survivingAppUser)
                        bitMask0 = bitMask0 or 0x0001
                    }
                    1 -> {
                        reason = decodeStringElement(descriptor, 1)
                        bitMask0 = bitMask0 or 0x0002
                    }
                    else -> throw UnknownFieldException(i)
                }
            }
            endStructure(descriptor)
        }

        // Every required field must have been read
        if ((bitMask0 and 0x3) != 0x3) {
            throwMissingFieldException(bitMask0, 0x3, descriptor)
        }
        return UserMergeDataDTO(
            survivingAppUser!!,
            reason!!
        )
    }

    override fun serialize(encoder: Encoder, value: UserMergeDataDTO) {
        encoder.beginStructure(descriptor).run {
            // Encoding follows the descriptor indexes, so the output lists survivingAppUser before
            // reason.
            encodeSerializableElement(descriptor, 0, SurvivingAppUserDtoSerializer, value.survivingAppUser)
            encodeStringElement(descriptor, 1, value.reason)
            endStructure(descriptor)
        }
    }
}
