/*
 * Lets the sealed AuthData serializer read and write its single variant under the serial name
 * authData.variant. The descriptor has no elements, so both directions only open and close a
 * structure.
 */
package app.authdata

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** Writes an [AuthDataVariant] as an empty object, and reads one back from an object with no fields. */
object AuthDataVariantSerializer : KSerializer<AuthDataVariant> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("authData.variant")

    override fun serialize(encoder: Encoder, value: AuthDataVariant) {
        encoder.beginStructure(descriptor).endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): AuthDataVariant {
        val structure = decoder.beginStructure(descriptor)
        // decodeElementIndex is called until it returns DECODE_DONE, without decoding any value.
        // endStructure must follow so the decoder leaves the object.
        while (structure.decodeElementIndex(descriptor) != CompositeDecoder.DECODE_DONE) Unit
        structure.endStructure(descriptor)
        return AuthDataVariant()
    }
}
