package app.inapp.serializer

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/** What a sent event carries: its content [category], its attributes (null for none) and its [subject]. */
@Serializable
data class RequestBody(
    val category: String,
    val attributes: List<Map<String, JsonElement>>?,
    val subject: String?,
)
