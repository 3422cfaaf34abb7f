/*
 * Copies a saver, registry, key, value and arguments onto an AnalyticsService. When the registry
 * or key changed, it re-registers the service.
 */
package app.sync

import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.runtime.saveable.Saver

class StoreUpdate(@JvmField val target: AnalyticsService, @JvmField val source: Saver<Any?, Any>, @JvmField val mode: SaveableStateRegistry, @JvmField val key: String, @JvmField val value: Any?, @JvmField val args: Array<Any?>) :
    () -> Unit {
    override fun invoke(): Unit {
        val analytics = target
        val modeChanged = analytics.mode !== mode
        if (modeChanged) {
            analytics.mode = mode
        }
        val keyChanged = analytics.key != key
        if (keyChanged) {
            analytics.key = key
        }
        val connectionChanged = keyChanged || modeChanged
        analytics.source = source
        analytics.value = value
        analytics.args = args
        // The registry is compared by identity and the key by equality. With no callbackHolder
        // set, nothing is unregistered or registered again.
        if (connectionChanged) {
            analytics.callbackHolder?.also {
                it.unregister()
                analytics.callbackHolder = null
                analytics.register()
            }
        }
        return Unit
    }
}
