package campaign

/** A request about one campaign, carrying the campaign's [meta]. */
class CampaignRequest(val meta: Meta) {
    /** The campaign's id and its payload. */
    class Meta(val campaignId: String, val payload: Any?)
}
