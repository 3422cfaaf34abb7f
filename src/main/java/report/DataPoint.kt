package report

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonObject

/** A tracked data point as a report batch sends it: its stored JSON, kept as it is. */
@Serializable(with = DataPoint.JsonSerializer::class)
class DataPoint(val payload: JsonObject) {
    object JsonSerializer : KSerializer<DataPoint> {
        override val descriptor: SerialDescriptor = JsonObject.serializer().descriptor

        override fun serialize(encoder: Encoder, value: DataPoint) = JsonObject.serializer().serialize(encoder, value.payload)

        override fun deserialize(decoder: Decoder) = DataPoint(JsonObject.serializer().deserialize(decoder))
    }
}
