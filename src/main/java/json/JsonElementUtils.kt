package json

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.double
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive

/** Reads JSON elements as the shapes a filter expects; a wrong shape throws IllegalArgumentException. */
object JsonElementUtils {
    fun asArray(element: JsonElement): JsonArray = element.jsonArray

    fun asPrimitive(element: JsonElement): JsonPrimitive = element.jsonPrimitive

    fun toDouble(primitive: JsonPrimitive): Double = primitive.double
}
