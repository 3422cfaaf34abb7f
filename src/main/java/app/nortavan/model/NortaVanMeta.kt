/*
 * Carries a campaign id, attributes, a session start time and a version for
 * NortaVanMetaSerializer; @JvmField makes campaignId a plain Java field.
 */
package app.nortavan.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable(with = NortaVanMetaSerializer::class)
internal data class NortaVanMeta(
    @JvmField val campaignId: String,
    val campaignAttributes: JsonObject,
    val sessionStartTime: Long,
    val nortaVanVersion: String
) {
    companion object
}
