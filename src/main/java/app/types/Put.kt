package app.types

import kotlinx.serialization.json.JsonPrimitive

/** Adds [key] with a string [value] (JSON null when null). */
fun od.JsonObjectBuilder.put(key: String, value: String?) {
    content[key] = JsonPrimitive(value)
}
