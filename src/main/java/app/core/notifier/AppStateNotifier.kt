package app.core.notifier

import com.moengage.core.internal.notifier.appstate.AppState
import common.InstanceCache
import app.sdk.SdkComponents
import app.activitystate.ObserverRegistry
import observer.ActivityStateEventObserver
import observer.ObserverHolder
import storage.StoredCache

/**
 * Notifies the app state observers and keeps only the latest app state while the registry is active.
 */
internal class AppStateNotifier(sdkInstance: SdkComponents) :
    StoredCache(sdkInstance, "Core_AppStateNotifier") {

    companion object {
        @JvmField
        val cache = InstanceCache(2)

        /** The instance's notifier, made on first use. */
        fun get(sdkInstance: SdkComponents): AppStateNotifier =
            cache.getOrCreate(sdkInstance.instanceConfig.instanceId) { AppStateNotifier(sdkInstance) } as AppStateNotifier
    }

    private val observerRegistry = ObserverRegistry()

    override fun getCachedItems(): List<ObserverHolder> {
        return observerRegistry.items()
    }

    override fun onStarted() {
        observerRegistry.flushBuffer()
    }

    /**
     * Foreground and background states are both stored. The queue holds at most one item, the newest.
     */
    override fun onItemAdded(item: ObserverHolder) {
        when ((item as AppStateData).state) {
            AppState.FOREGROUND, AppState.BACKGROUND -> {
                val registry = observerRegistry
                // This unlocked check is a quick exit. It is repeated under the lock because the
                // registry can change state in between.
                if (registry.buffering) {
                    return
                }
                synchronized(registry.lock) {
                    // Replace the stored state with the latest one.
                    if (!registry.buffering) {
                        registry.pendingEvents.clear()
                        registry.pendingEvents.addLast(item)
                    }
                }
            }
        }
    }

    override fun onNotify(observer: ActivityStateEventObserver, cache: ObserverHolder) {
        (observer as AppStateListener).onAppStateChanged(cache as AppStateData)
    }
}
