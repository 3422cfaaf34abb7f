/*
 * Request body carrying one optional identifiers JSON object, which defaults to null and may be
 * omitted from input.
 */
package app.campaign

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
@SerialName("com.moengage.inapp.internal.model.network.TestCampaignRequest")
internal data class TestCampaignRequest(
    val identifiers: JsonObject? = null,
)
