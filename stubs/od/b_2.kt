// Stands in for an obfuscated name of kotlinx.serialization.json.Json: hands on to the served
// Json.Default.
package od

import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

class b_2 private constructor(private val json: Json) {
    /** The value encoded as JSON text. */
    fun d(serializer: SerializationStrategy<Any?>, value: Any?): String = json.encodeToString(serializer, value)

    /** The JSON text parsed into an element. */
    fun e(text: String): JsonElement = json.parseToJsonElement(text)

    companion object {
        @JvmField
        val d = b_2(Json)
    }
}
