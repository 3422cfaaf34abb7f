/*
 * Reads and writes Participant as four required elements: string "id", string "userId", int
 * "unreadCount" and a nullable LocalDateTime "lastRead". The date goes through
 * Participant.serializers[3]. deserialize accepts keys in any order, fills local defaults, and
 * records each element read as one bit: 1, 2, 4 and 8. It passes that mask to Participant's
 * decoding constructor together with the raw values. serialize writes all four elements every
 * time, writing a null lastRead as a value instead of dropping it. Slot indexes in
 * Participant.serializers must match the element indices declared in init.
 */
@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.conversation.model

import java.time.LocalDateTime
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object ParticipantSerializer : GeneratedSerializer<Participant> {
    override val descriptor: SerialDescriptor

    init {
        val serialDescriptor =
            PluginGeneratedSerialDescriptor("zendesk.conversationkit.android.model.Participant", this, 4)
        serialDescriptor.addElement("id", false)
        serialDescriptor.addElement("userId", false)
        serialDescriptor.addElement("unreadCount", false)
        serialDescriptor.addElement("lastRead", false)
        descriptor = serialDescriptor
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Only slot 3 is taken from Participant.serializers. Wrapping it in nullable makes the
        // child descriptors show that lastRead may be null, matching how deserialize and serialize
        // treat it.
        val nullable = (Participant.serializers[3] as KSerializer<LocalDateTime>).nullable

        val serializers = arrayOf<KSerializer<*>>(
            StringSerializer,
            StringSerializer,
            IntSerializer,
            nullable
        )

        return serializers
    }

    override fun deserialize(coder: Decoder): Participant {
        val descriptor = this.descriptor
        val decoder: CompositeDecoder = coder.beginStructure(descriptor)
        val serializers = Participant.serializers

        var element = 0
        // Each local starts at a placeholder: 0, null or null. When an element is missing, its bit
        // stays clear, so the constructor can tell an absent value from a real one.
        var unreadCount = 0
        var id: String? = null
        var userId: String? = null
        var lastRead: LocalDateTime? = null
        var endOfElemen = true

        while (endOfElemen) {
            val decodeElementIndex = decoder.decodeElementIndex(descriptor)
            when (decodeElementIndex) {
                -1 -> endOfElemen = false
                0 -> {
                    id = decoder.decodeStringElement(descriptor, 0)
                    element = element or 1
                }
                1 -> {
                    userId = decoder.decodeStringElement(descriptor, 1)
                    element = element or 2
                }
                2 -> {
                    unreadCount = decoder.decodeIntElement(descriptor, 2)
                    element = element or 4
                }
                3 -> {
                    // The nullable decode accepts an explicit null for lastRead. The previous
                    // value is passed as the old value in case the key repeats.
                    lastRead = decoder.decodeNullableSerializableElement(
                        descriptor,
                        3,
                        serializers[3] as DeserializationStrategy<LocalDateTime?>,
                        lastRead
                    )
                    // A complete participant ends with mask 1 | 2 | 4 | 8 = 15. For example, input
                    // without lastRead gives 7.
                    element = element or 8
                }
                else -> throw UnknownFieldException(decodeElementIndex)
            }
        }
        decoder.endStructure(descriptor)

        // id and userId may still be null here when their bits are clear. The mask tells the
        // constructor which values were actually decoded.
        return Participant(element, id, userId, unreadCount, lastRead)
    }

    override fun serialize(encoder: Encoder, value: Participant) {
        val descriptor = this.descriptor
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        val serializers = Participant.serializers
        output.encodeStringElement(descriptor, 0, value.id)
        output.encodeStringElement(descriptor, 1, value.userId)
        output.encodeIntElement(descriptor, 2, value.unreadCount)
        // The nullable encode hands null to the encoder as a value, so the element is written even
        // when lastRead is null.
        output.encodeNullableSerializableElement(
            descriptor,
            3,
            serializers[3] as KSerializer<LocalDateTime>,
            value.lastRead
        )
        output.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }
}
