/*
 * Encodes Identifiers as its identities map alone, so {"a":"b"} reads back as
 * Identifiers(mapOf("a" to "b")) with no wrapping field. Both serialize and deserialize hand the
 * work to one map serializer.
 */
package app.identity

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** Writes [Identifiers] as a plain JSON object of the identities, and reads it back. */
@OptIn(ExperimentalSerializationApi::class)
object IdentifiersSerializer : KSerializer<Identifiers> {
    private val identities = MapSerializer(String.serializer(), String.serializer())

    /**
     * This call gives the map's descriptor a new serial name, and it is the experimental call that
     * the opt-in covers.
     */
    override val descriptor: SerialDescriptor = SerialDescriptor("app.identity.Identifiers", identities.descriptor)

    override fun serialize(encoder: Encoder, value: Identifiers) = identities.serialize(encoder, value.identities)

    override fun deserialize(decoder: Decoder): Identifiers = Identifiers(identities.deserialize(decoder))
}
