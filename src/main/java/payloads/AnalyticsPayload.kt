package payloads

/** An analytics call's values (a track, screen or identify payload), a value map. */
open class AnalyticsPayload : com.segment.analytics.A_2()
