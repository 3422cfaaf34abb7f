package zendesk.analyticskit.android.internal.storage

import analytics.AnalyticsQueue
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.Json

/**
 * The analytics kit's storage as its dependency graph builds it: the key-value [queue] that holds
 * the waiting events, the [scope] its writes run in and the [json] format they are written in.
 */
class a_2(@JvmField val queue: AnalyticsQueue?, @JvmField val scope: CoroutineScope, @JvmField val json: Json)
