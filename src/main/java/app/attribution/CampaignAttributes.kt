package app.attribution

import kotlinx.serialization.Serializable

/**
 * Where a session's traffic came from: the UTM values of the link or push that opened the app,
 * its url (for links), and the configured payload keys that it carried.
 */
@Serializable
data class CampaignAttributes(
    val source: String?,
    val medium: String?,
    val campaign: String?,
    val id: String?,
    val url: String?,
    val content: String?,
    val term: String?,
    val payload: Map<String, String>,
)

/** True when there are no attributes, or none of them holds a value. */
fun CampaignAttributes?.isNullOrEmpty(): Boolean =
    this == null || (source.isNullOrEmpty() && medium.isNullOrEmpty() && campaign.isNullOrEmpty() &&
        id.isNullOrEmpty() && url.isNullOrEmpty() && content.isNullOrEmpty() && term.isNullOrEmpty() &&
        payload.isEmpty())
