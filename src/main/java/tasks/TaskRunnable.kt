package tasks

import app.debug.SdkTrackingHandler
import holders.InstanceCacheHolder

/** A deferred step of [owner]'s: 4 initialises the debugger of its SDK instance. */
internal class TaskRunnable(private val owner: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            4 -> {
                val handler = owner as SdkTrackingHandler
                InstanceCacheHolder.instanceCache.get(handler.sdkInstance.instanceConfig.instanceId)?.initialize()
            }
        }
    }
}
