package app.sync

import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope

/**
 * A value kept across a saved state: the registry it is saved in ([mode]), under [key], as
 * [source] turns it into what the registry can save, with the inputs it was made from ([args]);
 * [callbackHolder] is its registry entry while it is registered. StoreUpdate applies new settings
 * to it; ContextFunctions' first handler only takes it as its accumulator.
 */
open class AnalyticsService {
    var mode: SaveableStateRegistry? = null
    var key: String = ""
    var source: Saver<Any?, Any>? = null
    var value: Any? = null
    var args: Array<Any?> = emptyArray()
    var callbackHolder: SaveableStateRegistry.Entry? = null

    /** Registers with [mode], under [key], what [source] saves of the current [value]. */
    fun register() {
        val registry = mode ?: return
        callbackHolder = registry.registerProvider(key) {
            val saver = source ?: return@registerProvider value
            with(saver) { SaverScope { registry.canBeSaved(it) }.save(value) }
        }
    }
}
