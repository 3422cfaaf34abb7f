package app.plugin

import events.PluginEvent
import moe.welrolor.AccountMeta
import java.util.concurrent.ConcurrentHashMap

/** Hands the plugin's events to the app: each goes to the emitter of its account (by app id), when the app has one. */
object PluginEventEmitter {
    private val emitters = ConcurrentHashMap<String, (PluginEvent) -> Unit>()

    fun emit(accountMeta: AccountMeta, event: PluginEvent) {
        emitters[accountMeta.appId]?.invoke(event)
    }
}
