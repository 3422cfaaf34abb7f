/*
 * Converts an email form field to and from five required string elements, under the serial name
 * "email" for the whole structure. Deserialize reads the elements in whatever order the decoder
 * gives, marks each one in a bit mask, and fails unless all five are present. Serialize writes the
 * five elements in fixed index order.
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
internal object EmailDtoSerializer : GeneratedSerializer<EmailField> {
    /**
     * The serial name is the short string "email" rather than a qualified class name, and any
     * format that records serial names sees this string.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("email", this, 5).apply {
        addElement("sendFieldResponseType", false)
        // The wire name "_id" maps to the id property of EmailField.
        addElement("_id", false)
        addElement("name", false)
        addElement("label", false)
        addElement("email", false)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), String.serializer(), String.serializer(), String.serializer(), String.serializer())

    override fun deserialize(decoder: Decoder): EmailField {
        // Bits 0x01 through 0x10 follow element indexes 0 to 4, so a complete object gives 0x1f.
        var bitMask0 = 0
        var sendFieldResponseType: String? = null
        var id: String? = null
        var name: String? = null
        var label: String? = null
        var email: String? = null

        decoder.beginStructure(descriptor).run {
            loop@ while (true) {
                when (val i = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> {
                        sendFieldResponseType = decodeStringElement(descriptor, 0)
                        bitMask0 = bitMask0 or 0x0001
                    }
                    1 -> {
                        id = decodeStringElement(descriptor, 1)
                        bitMask0 = bitMask0 or 0x0002
                    }
                    2 -> {
                        name = decodeStringElement(descriptor, 2)
                        bitMask0 = bitMask0 or 0x0004
                    }
                    3 -> {
                        label = decodeStringElement(descriptor, 3)
                        bitMask0 = bitMask0 or 0x0008
                    }
                    4 -> {
                        email = decodeStringElement(descriptor, 4)
                        bitMask0 = bitMask0 or 0x0010
                    }
                    else -> throw UnknownFieldException(i)
                }
            }
            endStructure(descriptor)
        }

        // Every required field must have been read
        if ((bitMask0 and 0x1f) != 0x1f) {
            throwMissingFieldException(bitMask0, 0x1f, descriptor)
        }
        return EmailField(
            id!!,
            name!!,
            label!!,
            email!!
        )
    }

    override fun serialize(encoder: Encoder, value: EmailField) {
        encoder.beginStructure(descriptor).run {
            // Element 0, sendFieldResponseType on the wire, is written from the text property.
            encodeStringElement(descriptor, 0, value.text)
            encodeStringElement(descriptor, 1, value.id)
            encodeStringElement(descriptor, 2, value.name)
            encodeStringElement(descriptor, 3, value.label)
            encodeStringElement(descriptor, 4, value.email)
            endStructure(descriptor)
        }
    }
}
