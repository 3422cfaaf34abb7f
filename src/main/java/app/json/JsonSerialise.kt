package app.json

import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.json.Json

/** [value] as JSON text, written with [serializer]. */
fun <T> jsonSerialise(serializer: SerializationStrategy<T>, value: T): String = Json.encodeToString(serializer, value)
