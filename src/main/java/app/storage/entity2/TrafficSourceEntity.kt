package app.storage.entity2

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Traffic source details of a session.
 *
 * @property source Origin of the traffic.
 * @property medium Channel medium.
 * @property campaignName Campaign name.
 * @property campaignId Campaign identifier.
 * @property sourceUrl URL associated with the source.
 * @property content Content value.
 * @property term Term / keyword.
 * @property extras Additional key-value data.
 */
@Serializable
internal data class TrafficSourceEntity(
    val source: String? = null,
    val medium: String? = null,
    @SerialName("campaign_name") val campaignName: String? = null,
    @SerialName("campaign_id") val campaignId: String? = null,
    @SerialName("source_url") val sourceUrl: String? = null,
    val content: String? = null,
    val term: String? = null,
    val extras: Map<String, @Contextual Any?> = emptyMap(),
)
