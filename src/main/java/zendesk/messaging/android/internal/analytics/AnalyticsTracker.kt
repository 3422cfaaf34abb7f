package zendesk.messaging.android.internal.analytics

/**
 * Takes the messaging screens' analytics events.
 */
internal fun interface AnalyticsTracker {
    suspend fun track(event: AnalyticsEvent)
}
