package analytics

import zendesk.analyticskit.android.internal.storage.b_2

/** The analytics client of the messaging graph, over the analytics kit's [storage]. */
class AnalyticsClient(val storage: b_2?)
