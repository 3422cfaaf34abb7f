// Stands in for obfuscated kotlinx.serialization.json element helpers: hands on to the served
// JsonPrimitive and jsonObject.
package od

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject

object m {
    /** The string as a JSON primitive. */
    fun b(value: String?): JsonPrimitive = JsonPrimitive(value)

    /** The element as a JSON object; throws if it is not one. */
    fun i(element: JsonElement): JsonObject = element.jsonObject
}
