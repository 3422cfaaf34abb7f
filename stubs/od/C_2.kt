// Stands in for the obfuscated JsonObject serializer of kotlinx.serialization.json: hands on to
// the served library's JsonObject.serializer().
package od

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonObject

object C_2 {
    @JvmField
    val a: KSerializer<JsonObject> = JsonObject.serializer()
}
