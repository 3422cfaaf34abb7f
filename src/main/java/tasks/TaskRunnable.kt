package tasks

import app.debug.SdkTrackingHandler
import app.factory.ComponentFactory
import holders.InstanceCacheHolder
import java.lang.ref.ReferenceQueue
import resources.ResourceReference

/**
 * A deferred step of [owner]'s: 4 initialises the debugger of its SDK instance; 10 hands each
 * collected resource reference of a resource-tracking ComponentFactory back to it, until the
 * thread is interrupted.
 */
internal class TaskRunnable(private val owner: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            4 -> {
                val handler = owner as SdkTrackingHandler
                InstanceCacheHolder.instanceCache.get(handler.sdkInstance.instanceConfig.instanceId)?.initialize()
            }
            10 -> {
                val factory = owner as ComponentFactory
                val queue = factory.tertiary as ReferenceQueue<*>
                while (!Thread.currentThread().isInterrupted) {
                    try {
                        factory.cleanupReference(queue.remove() as ResourceReference)
                    } catch (e: InterruptedException) {
                        Thread.currentThread().interrupt()
                    }
                }
            }
        }
    }
}
