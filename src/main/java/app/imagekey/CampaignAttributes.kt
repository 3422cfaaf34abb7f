package app.imagekey

/** The texts and items a campaign's template shows. */
data class CampaignAttributes(
    val title: String?,
    val subtitle: String?,
    val message: String?,
    val summary: String?,
    val footer: String?,
    val caption: String?,
    val items: List<Any?>,
)
