package app.inapp.serializer

import kotlinx.serialization.Serializable

/** One event of a request: its name, its category and its [body]. */
@Serializable
data class RequestEntry(
    val eventName: String,
    val eventCategory: String,
    val body: RequestBody,
)
