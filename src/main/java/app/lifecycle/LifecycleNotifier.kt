package app.lifecycle

import app.sdk.SdkComponents
import cache.InstanceCache
import observer.ActivityStateEventObserver
import observer.ObserverHolder
import storage.StoredCache

/** Tells an SDK instance's LifecycleListeners of each change in the SDK's life or tracking state. */
class LifecycleNotifier(val sdkInstance: SdkComponents) : StoredCache(sdkInstance, "Core_SdkStateNotifier") {

    override fun onNotify(observer: ActivityStateEventObserver, cache: ObserverHolder) {
        (observer as LifecycleListener).onTrackingStateChanged(cache as LifecycleEvent)
    }

    companion object {
        val cache = InstanceCache(2)

        /** The instance's notifier, made on first use. */
        fun get(sdkInstance: SdkComponents): LifecycleNotifier =
            cache.getOrCreate(sdkInstance.instanceConfig.instanceId) { LifecycleNotifier(sdkInstance) } as LifecycleNotifier
    }
}
