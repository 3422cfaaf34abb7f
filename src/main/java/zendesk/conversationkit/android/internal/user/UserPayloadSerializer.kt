/*
 * Reads and writes the user payload decoded from a JWT with a hand-written serializer of two
 * elements: external_id as a String and exp as a nullable Long. The decode loop asks the decoder
 * for the next element index until DECODE_DONE, so the keys may come in any order.
 */
package zendesk.conversationkit.android.internal.user

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

/**
 * A JWT's user payload: "external_id" is the user's id, "exp" the expiry in seconds since the
 * epoch (it may be null, but the key must be there).
 */
object UserPayloadSerializer : KSerializer<UserPayload> {

    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        "zendesk.conversationkit.android.internal.user.UserPayload"
    ) {
        element("external_id", String.serializer().descriptor)
        element("exp", Long.serializer().nullable.descriptor)
    }

    override fun deserialize(decoder: Decoder): UserPayload = decoder.decodeStructure(descriptor) {
        // Bit 1 marks external_id as seen and bit 2 marks exp, so both keys give 3 and exp alone
        // gives 2. UserPayload receives this mask along with the values.
        var seen = 0
        var userId: String? = null
        var timestamp: Long? = null
        while (true) {
            // Any index beyond the two declared elements fails decoding with a
            // SerializationException.
            when (val index = decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> {
                    userId = decodeStringElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    // An explicit null exp still sets its bit, so a null exp is told apart from a
                    // missing one.
                    timestamp = decodeNullableSerializableElement(descriptor, 1, Long.serializer().nullable)
                    seen = seen or 2
                }
                else -> throw kotlinx.serialization.SerializationException("Unknown index $index")
            }
        }
        UserPayload(seen, userId, timestamp)
    }

    /**
     * Always writes both keys in descriptor order, with exp as null when there is none.
     */
    override fun serialize(encoder: Encoder, value: UserPayload) = encoder.encodeStructure(descriptor) {
        encodeStringElement(descriptor, 0, value.userId)
        encodeNullableSerializableElement(descriptor, 1, Long.serializer(), value.timestamp)
    }
}
