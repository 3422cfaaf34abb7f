/*
 * Turns org.json objects into kotlinx.serialization JSON objects by reparsing their text.
 */
package app.json

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject as KJsonObject
import kotlinx.serialization.json.jsonObject

/** Converts org.json objects to kotlinx.serialization's. */
object JsonConverter {
    /**
     * Round-trips through JSON text, so the result shares no state with the given object.
     */
    fun toJsonObject(json: org.json.JSONObject): KJsonObject = Json.parseToJsonElement(json.toString()).jsonObject
}
