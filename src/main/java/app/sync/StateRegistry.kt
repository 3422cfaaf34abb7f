package app.sync

import androidx.collection.B_2

/**
 * The registry a composition's saveable state is kept in: the values restored from a saved state
 * ([savedValues]) and the providers asked for the current values when the state is saved
 * ([valueProviders]), each by key; [canBeSaved] says which values a saved state can hold.
 */
class StateRegistry(private val canSave: (Any) -> Boolean) {
    @JvmField
    var savedValues: B_2? = null

    @JvmField
    var valueProviders: B_2? = null

    fun canBeSaved(value: Any): Boolean = canSave(value)
}
