package zendesk.analyticskit.android.internal.storage

import kotlinx.serialization.json.Json

/** The analytics kit's storage settings: the JSON format its events are written in. */
class b_2(@JvmField val json: Json, @JvmField val kind: Int)
