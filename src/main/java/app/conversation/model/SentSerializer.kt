/*
 * Reads and writes SentStatus as a structure named "sent" with a required "statusType" and an
 * optional "id". The id defaults to "SENT". deserialize marks statusType as bit 1 and id as bit 2,
 * then hands the mask to SentStatus's decoding constructor, which fails without statusType and
 * falls back to "SENT" when id is absent. serialize leaves the shared MessageStatus part to
 * MessageStatus.writeSelf and then decides whether to write the id.
 */
@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.conversation.model

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import zendesk.conversationkit.android.model.`MessageStatus$StatusType`

object SentSerializer : GeneratedSerializer<SentStatus> {
    override val descriptor: SerialDescriptor

    init {
        val serialDescriptor = PluginGeneratedSerialDescriptor("sent", this, 2)
        serialDescriptor.addElement("statusType", false)
        // true marks "id" as optional, so input without it decodes without error.
        serialDescriptor.addElement("id", true)
        descriptor = serialDescriptor
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        val serializers = SentStatus.serializers

        // Slot 0 holds the enum serializer for statusType and is always set, which makes the
        // assertion hold. id uses StringSerializer directly.
        return arrayOf(serializers[0]!!, StringSerializer)
    }

    override fun deserialize(coder: Decoder): SentStatus {
        val descriptor = this.descriptor
        val decoder: CompositeDecoder = coder.beginStructure(descriptor)
        val serializers = SentStatus.serializers

        var statusType: `MessageStatus$StatusType`? = null
        var endOfElemen = true
        var element = 0
        var id: String? = null

        while (endOfElemen) {
            val decodeElementIndex = decoder.decodeElementIndex(descriptor)
            when (decodeElementIndex) {
                -1 -> endOfElemen = false
                0 -> {
                    // statusType is decoded with the enum serializer from
                    // SentStatus.serializers[0]. Bit 1 is set so the constructor knows it arrived.
                    statusType = decoder.decodeSerializableElement(
                        descriptor,
                        0,
                        serializers[0] as DeserializationStrategy<`MessageStatus$StatusType`>,
                        statusType
                    )
                    element = element or 1
                }
                1 -> {
                    // Bit 2 is what makes SentStatus keep this id instead of the "SENT" default.
                    id = decoder.decodeStringElement(descriptor, 1)
                    element = element or 2
                }
                else -> throw UnknownFieldException(decodeElementIndex)
            }
        }
        decoder.endStructure(descriptor)

        // For example, element = 1 (statusType only) yields id "SENT", and element = 3 keeps the
        // decoded id. Without bit 1, the constructor throws.
        return SentStatus(element, statusType, id)
    }

    override fun serialize(encoder: Encoder, value: SentStatus) {
        val id = value.id
        val descriptor = this.descriptor
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        val companion = SentStatus.Companion
        // writeSelf receives the same composite encoder and descriptor, so whatever it writes
        // lands inside this "sent" structure before the id element.
        MessageStatus.writeSelf(value, output, descriptor)
        // "id" is only written when it differs from its default or defaults are encoded
        if (output.shouldEncodeElementDefault(descriptor, 1) || id != "SENT") {
            output.encodeStringElement(descriptor, 1, id)
        }
        output.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }
}
