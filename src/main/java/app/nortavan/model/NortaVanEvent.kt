/*
 * Records a named event with JSON attributes, screen state and a text timestamp, serialized by
 * NortaVanEventSerializer. The short constructor makes a new SimpleDateFormat on each call, so no
 * formatter is shared across threads.
 */
package app.nortavan.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable(with = NortaVanEventSerializer::class)
internal data class NortaVanEvent(
    val name: String,
    val attributes: JsonObject,
    val currentState: CurrentState,
    val timestamp: String
) {
    /** An event with no attributes, timed now (UTC, ISO 8601). */
    constructor(name: String, currentState: CurrentState) : this(
        name,
        JsonObject(emptyMap()),
        currentState,
        java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", java.util.Locale.ENGLISH)
            .apply { timeZone = java.util.TimeZone.getTimeZone("UTC") }
            .format(java.util.Date()),
    )

    companion object
}
