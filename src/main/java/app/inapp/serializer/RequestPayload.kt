package app.inapp.serializer

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/** A request's events and its query, such as the session id. */
@Serializable
data class RequestPayload(
    val entries: List<RequestEntry>,
    val query: JsonObject,
)
