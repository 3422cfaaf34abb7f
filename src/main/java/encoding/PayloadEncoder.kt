package encoding

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

/** Encodes a payload as JSON text. */
object PayloadEncoder {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun encode(serializer: KSerializer<*>, value: Any?): String = Json.encodeToString(serializer as KSerializer<Any?>, value)
}
