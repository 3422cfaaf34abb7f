package com.mixpanel.android.norlavo

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/** Resumes [continuation] once, when the process comes to the foreground, and stops observing. */
internal class AnalyticsService(
    private val continuation: CancellableContinuation<Unit>,
) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
        if (continuation.isActive) continuation.resume(Unit)
    }
}
