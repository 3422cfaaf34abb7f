package app.serialization

import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.json.Json

/** Encodes values to JSON text with the default JSON format. */
object JsonEncoding {
    @JvmStatic
    fun <T> encode(serializer: SerializationStrategy<T>, value: T): String = Json.encodeToString(serializer, value)
}
