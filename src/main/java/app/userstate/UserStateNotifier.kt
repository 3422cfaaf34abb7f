/*
 * Keeps one user-state notifier per SDK instance, created through a shared factory keyed by
 * instance id. When notified, it forwards each session event to the listener as a push-state
 * callback.
 */
package app.userstate

import cache.InstanceCache
import app.sdk.SdkComponents
import observer.ActivityStateEventObserver
import observer.ObserverHolder
import storage.StoredCache

class UserStateNotifier(val sdkInstance: SdkComponents) : StoredCache(sdkInstance, "Core_UserStateNotifier") {
    /** The tag the notifier logs under. */
    val key: String get() = tag as String

    /**
     * Both casts throw ClassCastException if the base class passes any other kind of listener or
     * data.
     */
    override fun onNotify(listener: ActivityStateEventObserver, data: ObserverHolder) {
        val pushListener: PushStateListener = listener as PushStateListener
        val sessionEvent: SessionEvent = data as SessionEvent
        pushListener.onUserEvent(sessionEvent)
    }

    companion object {
        /**
         * The factory is shared by all instances, and get() keys it by instance id, so each id
         * keeps one notifier.
         */
        val FACTORY: InstanceCache = InstanceCache(2)

        /** The instance's notifier, made on first use. */
        fun get(sdkInstance: SdkComponents): UserStateNotifier =
            FACTORY.getOrCreate(sdkInstance.instanceConfig.instanceId) { UserStateNotifier(sdkInstance) } as UserStateNotifier
    }
}
