/*
 * Models a JSON request body holding a campaign id, attribute and event data, an optional campaign
 * path, query parameters and metadata. Only campaignPath may be absent, in which case it defaults
 * to null.
 */
package app.campaign

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject

@Serializable
@SerialName("com.moengage.inapp.internal.model.network.NortaVanEventsPayload")
internal data class NortaVanEventsPayload(
    val campaignId: String,
    @SerialName("moe_cid_attr")
    val cidAttributes: JsonObject,
    val events: JsonArray,
    @SerialName("campaign_path_android")
    val campaignPath: JsonObject? = null,
    @SerialName("query_params")

    val queryParams: JsonObject,
    val meta: NortaVanMetaData,
)
