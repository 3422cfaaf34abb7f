package pending

import java.util.concurrent.ConcurrentHashMap

/** Callbacks that wait for an instance's initialisation, by app id. */
object PendingCallbacks {
    @JvmField
    val byAppId = ConcurrentHashMap<String, Any>()
}
