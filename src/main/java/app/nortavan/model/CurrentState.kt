package app.nortavan.model

import app.tasks2.DispatchingFunction0
import jd.KSerializer
import jd.Serializable

/**
 * Slot 1 holds the lazy serializer for context. CurrentStateSerializer reads it with !!, so it
 * must stay non-null.
 */
@Serializable
internal data class CurrentState(val screenName: String, val context: Set<String>) {
    companion object {
        val serializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION, DispatchingFunction0(20))
        )
    }
}
