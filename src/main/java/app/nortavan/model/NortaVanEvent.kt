package app.nortavan.model

import jd.Serializable
import od.JsonObject

/**
 * Every field is required; an event missing any key fails to decode.
 */
@Serializable
internal data class NortaVanEvent(
    val name: String,
    val attributes: JsonObject,
    val currentState: CurrentState,
    val timestamp: String
) {
    companion object
}
