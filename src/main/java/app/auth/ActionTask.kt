package app.auth

import android.content.Context
import android.os.Bundle
import app.lifecycle.LifecycleEvent
import app.preferences.PreferenceStore
import app.sdk.SdkComponents
import app.state.observers.PushBaseStateObserver
import app.tasks2.InstanceCaches
import app.tasks2.PushNotificationHandler

/**
 * With a store and an instance, the local repository's store of device attributes and user
 * sessions, over [storage]. With a [kind], one step of its owner: kind 3 is the push base
 * observer's deferred SDK-state change (run), kind 16 the push redirection's log line of a navigation
 * action (invoke), kind 24 the in-app action observer's log line (invoke),
 * kind 25 the notification handler's passing of a posted push to the app's listener (invoke).
 */
class ActionTask private constructor(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    @Suppress("UNUSED_PARAMETER") tag: Unit,
) : Runnable, Hc.a_2 {
    constructor(storage: PreferenceStore, sdkInstance: SdkComponents) : this(-1, storage, sdkInstance, Unit)

    constructor(kind: Int, owner: Any, data: Any?) : this(kind, owner, data, Unit)

    /** Kind 25: tells the push listener of [handler]'s instance that the push whose payload is [bundle] was posted. */
    constructor(handler: PushNotificationHandler, context: Context, bundle: Bundle) : this(25, context, handler.sdkInstance to bundle, Unit)

    val storage: PreferenceStore get() = first as PreferenceStore
    val sdkInstance: SdkComponents get() = second as SdkComponents

    override fun run() = when (kind) {
        3 -> PushBaseStateObserver.disableSdkState(first as PushBaseStateObserver, second as LifecycleEvent)
        else -> throw IllegalArgumentException("Unknown task kind: $kind")
    }

    override fun invoke(): Any? = when (kind) {
        16 -> "PushBase_10.1.0_RedirectionHandler handleNavigationAction() : Navigation action: $second"
        24 -> "InApp_11.2.0_InAppStateObserver onAction() : $second"
        25 -> {
            val (sdkInstance, bundle) = second as Pair<*, *>
            InstanceCaches.getController(sdkInstance as SdkComponents).messageListener.onPostNotificationReceived(first as Context, bundle as Bundle)
        }
        else -> throw IllegalArgumentException("Unknown message kind: $kind")
    }
}
