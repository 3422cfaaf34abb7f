package sources

import analytics.TrafficSource

object TrafficSourceUtils {
    /** True for no source, or one whose parts are all blank and that has no extras. */
    @JvmStatic
    fun isEmpty(source: TrafficSource?): Boolean {
        if (source == null) {
            return true
        }
        val parts = listOf(source.source, source.medium, source.campaignName, source.campaignId, source.content, source.term, source.urlString)
        return parts.all { it.isNullOrBlank() } && source.extras.isEmpty()
    }
}
