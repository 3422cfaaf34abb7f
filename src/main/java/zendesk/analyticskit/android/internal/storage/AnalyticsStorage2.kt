package zendesk.analyticskit.android.internal.storage

/** The JSON format that the analytics kit stores its waiting events in (the graph's IndexedBinding 25). */
typealias AnalyticsStorage2 = kotlinx.serialization.json.Json
