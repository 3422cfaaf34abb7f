package analytics

/** The analytics events that wait to be sent, as the analytics kit's storage keeps them: its key-value store. */
typealias AnalyticsQueue = zendesk.analyticskit.android.internal.storage.AnalyticsStorage2
