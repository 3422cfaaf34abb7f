package helpers

import inject.Factory
import kotlinx.serialization.json.Json

/**
 * A binding of the messaging graph chosen by [kind]: 26 gives the analytics kit's storage settings
 * (the JSON format its events are written in), which ConfigChangeMeta's kind 1 wraps in an
 * analytics client.
 */
class SharedHelpers(@JvmField val kind: Int) : Factory<Any> {
    override fun get(): Any {
        return when (kind) {
            26 -> {
                // Unknown keys in a stored event are ignored instead of failing the decode.
                val json = Json { ignoreUnknownKeys = true }
                zendesk.analyticskit.android.internal.storage.b_2(json, 0)
            }
            else -> throw IllegalStateException("SharedHelpers of kind $kind provides nothing")
        }
    }
}
