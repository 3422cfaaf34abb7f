package storage

import extension.TaggedValue
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

/** Turns stored values into text and back with the JSON format that [format] holds. */
open class StorageConverter(private val format: TaggedValue) {
    /** A converter that writes in [json]. */
    constructor(json: Json) : this(TaggedValue(json, 0))

    private val json get() = format.value as Json

    fun <T> serialize(value: T, serializer: KSerializer<T>): String = json.encodeToString(serializer, value)

    fun <T> deserialize(text: String, serializer: KSerializer<T>): T = json.decodeFromString(serializer, text)
}
