package app.conversations

import android.content.Context
import app.preferences.PreferenceStore
import app.sdk.SdkComponents
import kotlinx.coroutines.flow.O_2
import v2.BundleProvider

/**
 * Two roles under one name. Made for an SDK instance, the local repository's store of the
 * instance's key values, over [storage]. Made with no arguments, a screen's saved state by key:
 * plain [values], values kept as [flows] (saved with their current value) and [providers] asked
 * for a bundle when the state is saved.
 */
class ConversationsListRenderingBuilder() {
    lateinit var context: Context
    lateinit var storage: PreferenceStore
    lateinit var sdkInstance: SdkComponents

    constructor(context: Context, storage: PreferenceStore, sdkInstance: SdkComponents) : this() {
        this.context = context
        this.storage = storage
        this.sdkInstance = sdkInstance
    }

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
