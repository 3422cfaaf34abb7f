package push

import analytics.TrafficSource

/** The push traffic source parser's log text about a found source: [type] 0 from the url, 1 from the extras. */
class TrafficSourceMessage(private val parser: Any?, private val source: TrafficSource?, private val type: Int) : () -> Any {
    override fun invoke(): Any {
        val origin = if (type == 0) "url" else "extras"
        return "Core_PushSourceProcessor getTrafficSource() : source from the $origin: " +
            (source?.let { "${it.source} ${it.medium} ${it.campaignName}" } ?: "none")
    }
}
