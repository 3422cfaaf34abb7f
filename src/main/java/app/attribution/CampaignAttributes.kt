package app.attribution

/** A campaign's UTM attributes (source, medium, name, id, content, term), its url and the payload values the config asks for. */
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
