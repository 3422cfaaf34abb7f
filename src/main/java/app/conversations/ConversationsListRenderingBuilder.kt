package app.conversations

import kotlinx.coroutines.flow.O_2
import v2.BundleProvider

/**
 * A screen's saved state by key: plain [values], values kept as [flows] (saved with their current
 * value) and [providers] asked for a bundle when the state is saved.
 */
class ConversationsListRenderingBuilder {
    @JvmField
    val values: MutableMap<String, Any?> = LinkedHashMap()

    @JvmField
    val flows: MutableMap<String, O_2<Any?>> = LinkedHashMap()

    @JvmField
    val providers: MutableMap<String, BundleProvider> = LinkedHashMap()

    /** Keeps [value] under [key]. */
    fun set(value: Any?, key: String) {
        values[key] = value
    }
}
