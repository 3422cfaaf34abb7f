package analytics

/** Where a user came from (a campaign link, a push's deep link): its UTM parts, its URL and other pairs. */
class TrafficSource(
    @JvmField val source: String?,
    @JvmField val medium: String?,
    @JvmField val campaignName: String?,
    @JvmField val campaignId: String?,
    @JvmField val content: String?,
    @JvmField val term: String?,
    @JvmField val urlString: String?,
    @JvmField val extras: Map<String, String>,
)
