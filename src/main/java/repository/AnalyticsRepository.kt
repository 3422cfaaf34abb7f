package repository

/** The analytics kit's store of waiting events over its key-value store, as its providers (ApiServiceProvider, 1) make it. */
internal typealias AnalyticsRepository = zendesk.analyticskit.android.internal.storage.AnalyticsStorage
