/*
 * Serializes arbitrary values under a descriptor named JSONObject by picking a serializer from
 * each value's runtime type. A GeoLocation is written as itself, and an Android Location is
 * reduced to a GeoLocation holding only its latitude and longitude. Any other value is converted
 * by SdkUtils.toJsonValue and written as a JsonElement.
 */
package serializers

import android.location.Location
import app.firestore.proto.SdkUtils
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonElement
import moe.welrolor.GeoLocation

class JsonObjectSerializer : KSerializer<Any> {
    override val descriptor: SerialDescriptor
        get() = buildClassSerialDescriptor("JSONObject")

    override fun deserialize(decoder: Decoder): Any {
        return Any()
    }

    override fun serialize(encoder: Encoder, value: Any) {
        when (value) {
            is GeoLocation -> encoder.encodeSerializableValue(GeoLocation.serializer(), value)
            is Location -> encoder.encodeSerializableValue(
                GeoLocation.serializer(),
                GeoLocation(
                    latitude = value.latitude,
                    longitude = value.longitude
                )
            )
            else -> encoder.encodeSerializableValue(
                JsonElement.serializer(),
                SdkUtils.toJsonValue(value)
            )
        }
    }
}
