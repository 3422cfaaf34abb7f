package app.core.notifier

import common.InstanceCache
import app.sdk.SdkComponents
import app.activitystate.ObserverRegistry
import storage.StoredCache

/**
 * Notifies the app state observers and keeps only the latest app state while the registry is active.
 */
internal class AppStateNotifier(sdkInstance: SdkComponents) :
    StoredCache<AppStateData, AppStateListener>(sdkInstance, "Core_AppStateNotifier") {

    companion object {
        @JvmField
        val cache = InstanceCache(2)

        /** The instance's notifier, made on first use. */
        fun get(sdkInstance: SdkComponents): AppStateNotifier =
            cache.getOrCreate(sdkInstance.instanceConfig.instanceId) { AppStateNotifier(sdkInstance) } as AppStateNotifier
    }

    private val observerRegistry = ObserverRegistry<AppStateData>()

    override fun getCachedItems(): List<AppStateData> {
        return observerRegistry.getItems()
    }

    override fun onStarted() {
        observerRegistry.activate()
    }

    /**
     * Only StartUpdate and SwitchUpdate are stored. The queue holds at most one item, the newest.
     */
    override fun onItemAdded(item: AppStateData) {
        when (item.state) {
            AppStates.StartUpdate, AppStates.SwitchUpdate -> {
                val registry = observerRegistry
                // This unlocked check is a quick exit. It is repeated under the lock because the
                // registry can change state in between.
                if (!registry.isActive) {
                    return
                }
                synchronized(registry.lock) {
                    // Replace the stored state with the latest one.
                    if (registry.isActive) {
                        registry.queue.clear()
                        registry.queue.addLast(item)
                    }
                }
            }
        }
    }

    override fun notifyObserver(observer: AppStateListener, data: AppStateData) {
        observer.onStateChanged(data)
    }
}
