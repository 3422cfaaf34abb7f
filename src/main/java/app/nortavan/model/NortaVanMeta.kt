package app.nortavan.model

import jd.Serializable
import od.JsonObject

/**
 * All four fields are required on decode; none has a default.
 */
@Serializable
internal data class NortaVanMeta(
    val campaignId: String,
    val campaignAttributes: JsonObject,
    val sessionStartTime: Long,
    val nortaVanVersion: String
) {
    companion object
}
