package report

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A session's traffic source as a report batch sends it. */
@Serializable
class TrafficSourceData(
    val source: String? = null,
    val medium: String? = null,
    @SerialName("campaign_name") val campaignName: String? = null,
    @SerialName("campaign_id") val campaignId: String? = null,
    val content: String? = null,
    val term: String? = null,
    @SerialName("source_url") val urlString: String? = null,
    val extras: Map<String, String>? = null,
)
