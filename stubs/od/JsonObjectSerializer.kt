// Stands in for the obfuscated name of kotlinx.serialization.json's JsonObject serializer (internal
// to the served library): hands on to its public JsonObject.serializer().
package od

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonObject

val JsonObjectSerializer: KSerializer<JsonObject> = JsonObject.serializer()
