package sdk

/** The app's version as the SDK reports it ([app.sdk.CoreInstance]), under the name the campaign storage takes it by. */
typealias AnalyticsService = app.sdk.CoreInstance
