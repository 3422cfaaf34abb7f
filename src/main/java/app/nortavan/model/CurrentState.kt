/*
 * Pairs a screen name with a set of context strings and is serialized by CurrentStateSerializer,
 * which takes the context serializer from slot 1 of the companion's lazy table.
 */
package app.nortavan.model

import app.tasks2.DispatchingFunction0
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable(with = CurrentStateSerializer::class)
internal data class CurrentState(val screenName: String, val context: Set<String>) {
    @Suppress("UNCHECKED_CAST")
    companion object {
        val serializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION, DispatchingFunction0(20)) as Lazy<KSerializer<*>>
        )
    }
}
