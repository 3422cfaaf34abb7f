package app.auth

import app.lifecycle.LifecycleEvent
import app.preferences.PreferenceStore
import app.sdk.SdkComponents
import app.state.observers.PushBaseStateObserver

/**
 * With a store and an instance, the local repository's store of device attributes and user
 * sessions, over [storage]. With a [kind], one step of its owner: kind 3 is the push base
 * observer's deferred SDK-state change (run), kind 24 the in-app action observer's log line (invoke).
 */
class ActionTask private constructor(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    @Suppress("UNUSED_PARAMETER") tag: Unit,
) : Runnable, Hc.a_2 {
    constructor(storage: PreferenceStore, sdkInstance: SdkComponents) : this(-1, storage, sdkInstance, Unit)

    constructor(kind: Int, owner: Any, data: Any?) : this(kind, owner, data, Unit)

    val storage: PreferenceStore get() = first as PreferenceStore
    val sdkInstance: SdkComponents get() = second as SdkComponents

    override fun run() = when (kind) {
        3 -> PushBaseStateObserver.disableSdkState(first as PushBaseStateObserver, second as LifecycleEvent)
        else -> throw IllegalArgumentException("Unknown task kind: $kind")
    }

    override fun invoke(): Any? = when (kind) {
        24 -> "InApp_11.2.0_InAppStateObserver onAction() : $second"
        else -> throw IllegalArgumentException("Unknown message kind: $kind")
    }
}
