package analytics.bridge

/**
 * The destination that an [AnalyticsHolder] keeps: the object a holder's source (a
 * com.segment.analytics.e_2) carries as its target. The holder's callers only type it.
 */
interface AnalyticsService
