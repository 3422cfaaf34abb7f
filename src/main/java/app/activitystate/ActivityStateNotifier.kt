/*
 * Passes activity events from the stored cache to observers through an ObserverRegistry. Cached
 * items come from the registry, and onStarted flushes the registry's buffer. Each new event is
 * either queued while the registry buffers or, for the two activity-carrying types, submitted to
 * the registry as an action.
 */
package app.activitystate

import actions.ActivityAction
import android.app.Activity
import cache.InstanceCache
import app.sdk.SdkComponents as SdkInstance
import observer.ActivityStateEventObserver
import observer.ObserverHolder
import storage.StoredCache
import app.inapp.view.LogMessageSupplier

class ActivityStateNotifier(sdkInstance: SdkInstance) :
    StoredCache(sdkInstance, "Core_ActivityStateNotifier") {

    private val observerRegistry = ObserverRegistry()

    override fun getCachedItems(): List<ObserverHolder> {
        return observerRegistry.items()
    }

    /**
     * Both casts throw ClassCastException if the observer is not an ActivityListener or the item
     * is not an ActivityEvent.
     */
    override fun onNotify(observer: ActivityStateEventObserver, cache: ObserverHolder) {
        (observer as ActivityListener).onActivityEvent(cache as ActivityEvent)
    }

    override fun onStarted() {
        observerRegistry.flushBuffer()
    }

    override fun onItemAdded(item: ObserverHolder) {
        val data = item as ActivityEvent
        val registry = observerRegistry
        val ordinal = data.type.ordinal
        // Event types 4 and 5 hand their activity instance to the registry; other events are
        // buffered while the registry is still buffering.
        if (ordinal != 4 && ordinal != 5) {
            if (registry.buffering) {
                synchronized(registry.lock) {
                    // Re-checked under the lock because buffering can change between the unlocked
                    // check and taking the lock.
                    if (registry.buffering) {
                        registry.pendingEvents.addLast(data)
                        return
                    }
                }
                return
            }
        } else {
            // A missing or null activityInstance entry ends the call without submitting anything.
            val activity = data.data.values["activityInstance"] as Activity?
            if (activity != null) {
                registry.submit(LogMessageSupplier(8, registry, ActivityAction(activity, 27)))
                return
            }
        }
    }

    companion object {
        val instanceCache = InstanceCache(2)
    }
}
