package holders

import debugger.DebuggerManager
import java.util.concurrent.ConcurrentHashMap

/** The debugger's per-instance managers, by instance id. */
object InstanceCacheHolder {
    @JvmField
    val instanceCache = DebuggerCache()

    class DebuggerCache {
        private val managers = ConcurrentHashMap<String, DebuggerManager>()

        fun put(instanceId: String, manager: DebuggerManager) {
            managers[instanceId] = manager
        }

        fun get(instanceId: String): DebuggerManager? = managers[instanceId]

        /** Drops the debugger of an instance whose tracking is off. */
        fun onTrackingDisabled(instanceId: String) {
            managers.remove(instanceId)
        }
    }
}
