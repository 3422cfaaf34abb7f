package app.data

import kotlinx.serialization.json.JsonBuilder

/**
 * A campaign repository's sync step, chosen by [kind]; kind 10 is also the set-up of the shared
 * Json of app.collections.ImmutableListFactory, which keeps Json's defaults (nothing in the tree
 * shows other settings for it).
 */
class SyncScheduler(val kind: Int) : (JsonBuilder) -> Unit {
    override fun invoke(builder: JsonBuilder) {
    }
}
