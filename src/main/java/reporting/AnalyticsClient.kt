package reporting

/** The analytics kit's client that its graph builds, over the kit's repository. */
class AnalyticsClient internal constructor(
    internal val repository: zendesk.analyticskit.android.internal.data.AnalyticsRepository
)
