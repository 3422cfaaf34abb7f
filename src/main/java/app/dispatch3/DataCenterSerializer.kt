/*
 * The data centre is read and written as one JSON string, for example "dc1", rather than as an
 * object holding a dc field.
 */
package app.dispatch3

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** A data centre is written as its name alone, e.g. "dc1". */
object DataCenterSerializer : KSerializer<DataCenter> {
    /**
     * The STRING kind makes formats treat the value as a primitive, and the name must not clash
     * with another descriptor.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("app.dispatch3.DataCenter", PrimitiveKind.STRING)

    /**
     * Any string is accepted, empty included, and a non-string token makes the decoder throw.
     */
    override fun deserialize(decoder: Decoder): DataCenter = DataCenter(decoder.decodeString())

    override fun serialize(encoder: Encoder, value: DataCenter) {
        encoder.encodeString(value.dc)
    }
}
