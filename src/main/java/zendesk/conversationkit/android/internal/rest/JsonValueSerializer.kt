/*
 * Lets DTO fields of type Any hold free-form JSON metadata. When writing, Kotlin values are turned
 * into JSON elements; when reading, elements come back as String, Boolean, Long, Double, List and
 * Map. It works only with the Json format, because both directions cast to the Json encoder or
 * decoder.
 */
package zendesk.conversationkit.android.internal.rest

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.longOrNull

/**
 * Metadata values (the `@Contextual Any` of the DTOs) as plain JSON: strings, numbers, booleans,
 * lists and maps of them.
 */
internal object JsonValueSerializer : KSerializer<Any> {

    /**
     * Borrowing JsonElement's descriptor lets the value take any JSON shape.
     */
    override val descriptor: SerialDescriptor = JsonElement.serializer().descriptor

    override fun serialize(encoder: Encoder, value: Any) {
        (encoder as JsonEncoder).encodeJsonElement(toElement(value))
    }

    /**
     * A top-level JSON null comes back as JsonNull, because the result can't be null.
     */
    override fun deserialize(decoder: Decoder): Any =
        fromElement((decoder as JsonDecoder).decodeJsonElement()) ?: JsonNull

    /**
     * JsonElements pass through unchanged, map keys become strings, and values of any other type
     * are written as their toString.
     */
    private fun toElement(value: Any?): JsonElement = when (value) {
        null -> JsonNull
        is JsonElement -> value
        is String -> JsonPrimitive(value)
        is Number -> JsonPrimitive(value)
        is Boolean -> JsonPrimitive(value)
        is Map<*, *> -> JsonObject(value.entries.associate { it.key.toString() to toElement(it.value) })
        is Iterable<*> -> JsonArray(value.map(::toElement))
        is Array<*> -> JsonArray(value.map(::toElement))
        else -> JsonPrimitive(value.toString())
    }

    private fun fromElement(element: JsonElement): Any? = when (element) {
        is JsonNull -> null
        is JsonPrimitive -> when {
            // Quoted values stay strings, so "12" stays a String while an unquoted 12 becomes a
            // Long. An unquoted true becomes a Boolean, and 3.5 falls through to a Double.
            element.isString -> element.content
            element.booleanOrNull != null -> element.booleanOrNull
            element.longOrNull != null -> element.longOrNull
            else -> element.doubleOrNull ?: element.content
        }
        is JsonObject -> element.mapValues { fromElement(it.value) }
        is JsonArray -> element.map(::fromElement)
    }
}
