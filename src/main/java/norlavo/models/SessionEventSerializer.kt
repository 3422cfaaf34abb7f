/*
 * Reads and writes a session event as three elements: an integer type, a nullable data payload
 * handled by SessionEventData's serializer, and a long timestamp. The descriptor sets indices 0, 1
 * and 2, which the decode loop, the encoder and childSerializers all use in that order. Decoding
 * marks each element it sees in a bitmask and rejects input lacking any of the three. Encoding
 * always writes all three elements.
 */
package norlavo.models

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
internal object SessionEventSerializer : GeneratedSerializer<SessionEvent> {
    /**
     * data is nullable but not optional: it must be present, even if only as an explicit null.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        "com.mixpanel.android.norlavo.models.SessionEvent"
    ) {
        element("type", Int.serializer().descriptor)
        element("data", SessionEventData.serializer().nullable.descriptor)
        element("timestamp", Long.serializer().descriptor)
    }

    /**
     * The data entry is wrapped in nullable to match element 1 of the descriptor.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val typeSerializer: KSerializer<Int> = Int.serializer()
        val dataSerializer = SessionEventData.serializer()
        val timestampSerializer: KSerializer<Long> = Long.serializer()
        return arrayOf(
            typeSerializer,
            dataSerializer.nullable,
            timestampSerializer
        )
    }

    override fun deserialize(decoder: Decoder): SessionEvent {
        val localDescriptor = descriptor
        val composite = decoder.beginStructure(localDescriptor)
        // Bit values 1, 2 and 4 stand for type, data and timestamp.
        var seenMask = 0
        var type = 0
        var data: SessionEventData? = null
        var timestamp = 0L
        var decoding = true
        while (decoding) {
            val index = composite.decodeElementIndex(localDescriptor)
            when (index) {
                CompositeDecoder.DECODE_DONE -> decoding = false
                0 -> {
                    type = composite.decodeIntElement(localDescriptor, 0)
                    seenMask = seenMask or 1
                }
                1 -> {
                    // A null value still sets bit 2, so an explicit null passes the required
                    // check.
                    data = composite.decodeNullableSerializableElement(
                        localDescriptor,
                        1,
                        SessionEventData.serializer(),
                        data
                    )
                    seenMask = seenMask or 2
                }
                2 -> {
                    timestamp = composite.decodeLongElement(localDescriptor, 2)
                    seenMask = seenMask or 4
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(localDescriptor)
        // all three elements are required
        if ((seenMask and 7) != 7) {
            // Example: input with type and timestamp but no data gives seenMask 5, and 5 and 7 is
            // 5. Index 1 has its bit clear, so the exception names data.
            val missingFields = (0 until localDescriptor.elementsCount)
                .filter { (seenMask and (1 shl it)) == 0 }
                .map { localDescriptor.getElementName(it) }
            throw MissingFieldException(missingFields, localDescriptor.serialName)
        }
        return SessionEvent(
            type,
            data,
            timestamp
        )
    }

    override fun serialize(encoder: Encoder, value: SessionEvent) {
        val localDescriptor = descriptor
        val composite = encoder.beginStructure(localDescriptor)
        composite.encodeIntElement(localDescriptor, 0, value.type)
        composite.encodeNullableSerializableElement(
            localDescriptor,
            1,
            SessionEventData.serializer(),
            value.data
        )
        composite.encodeLongElement(localDescriptor, 2, value.timestamp)
        composite.endStructure(localDescriptor)
    }
}
