/*
 * Reads and writes the upload response as a structure with one required string element,
 * "messageId". Deserialize loops over element indexes until the decoder reports completion, marks
 * the element in a one-bit mask, and fails if the element never arrived. Serialize writes the
 * single element and closes the structure.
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
internal object UploadFileResponseDtoSerializer : GeneratedSerializer<UploadFileResponseDto> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("zendesk.conversationkit.android.internal.rest.model.UploadFileResponseDto", this, 1).apply {
        addElement("messageId", false)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer())

    override fun deserialize(decoder: Decoder): UploadFileResponseDto {
        // Only bit 0x1 is used, and it is set when messageId is read.
        var bitMask0 = 0
        var messageId: String? = null

        decoder.beginStructure(descriptor).run {
            loop@ while (true) {
                // An index other than DECODE_DONE or 0 aborts with UnknownFieldException instead
                // of being skipped.
                when (val i = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> {
                        messageId = decodeStringElement(descriptor, 0)
                        bitMask0 = bitMask0 or 0x0001
                    }
                    else -> throw UnknownFieldException(i)
                }
            }
            endStructure(descriptor)
        }

        // Every required field must have been read
        if ((bitMask0 and 0x1) != 0x1) {
            throwMissingFieldException(bitMask0, 0x1, descriptor)
        }
        return UploadFileResponseDto(
            messageId!!
        )
    }

    override fun serialize(encoder: Encoder, value: UploadFileResponseDto) {
        encoder.beginStructure(descriptor).run {
            encodeStringElement(descriptor, 0, value.messageId)
            endStructure(descriptor)
        }
    }
}
