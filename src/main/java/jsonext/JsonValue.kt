package jsonext

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

/** The text as a JSON string value. */
fun String.toJsonValue(): JsonElement = JsonPrimitive(this)
