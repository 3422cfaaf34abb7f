package app.nortavan.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Every field is required; an event missing any key fails to decode.
 */
@Serializable(with = NortaVanEventSerializer::class)
internal data class NortaVanEvent(
    val name: String,
    val attributes: JsonObject,
    val currentState: CurrentState,
    val timestamp: String
) {
    companion object
}
