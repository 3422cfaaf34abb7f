// Stands in for an obfuscated name of kotlinx.serialization's JsonObjectBuilder (served; its
// constructor is internal there): collects the entries of a JsonObject and builds it.
package od

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

class JsonObjectBuilder {
    val content = LinkedHashMap<String, JsonElement>()

    fun build() = JsonObject(content)
}
