package app.events3

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/** The event attribute helpers of this file's package under the names an event's data map calls. */
object EventUtils {
    /** The attributes normalised ([normalizeAttributes]): encoded attributes decoded, timestamps formatted. */
    fun transform(attributes: Map<String, Any?>): JsonObject = normalizeAttributes(asJson(attributes))

    /** The normalised attributes as an org.json object ([toJsonObject]). */
    fun format(attributes: Map<String, Any?>): org.json.JSONObject = toJsonObject(asJson(attributes))

    private fun asJson(attributes: Map<String, Any?>): JsonObject =
        attributes as? JsonObject ?: JsonObject(attributes.mapValues { (_, value) -> element(value) })

    private fun element(value: Any?): JsonElement = when (value) {
        null -> JsonNull
        is JsonElement -> value
        is Number -> JsonPrimitive(value)
        is Boolean -> JsonPrimitive(value)
        else -> JsonPrimitive(value.toString())
    }
}
