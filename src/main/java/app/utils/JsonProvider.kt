/*
 * Holds one shared Json setup behind a Writer that encodes values to JsonElement trees, not
 * strings.
 */
package app.utils

import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

/** The JSON the SDK's request bodies are written with. */
object JsonProvider {
    /**
     * encodeDefaults writes properties even when they equal their defaults.
     */
    @JvmField
    val json = Writer(Json { encodeDefaults = true })

    class Writer(private val json: Json) {
        fun <T> encodeToElement(serializer: SerializationStrategy<T>, value: T): JsonElement =
            json.encodeToJsonElement(serializer, value)
    }
}
