package com.mixpanel.android.norlavo

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import com.mixpanel.android.sessionreplay.logging.Logger

internal object ForegroundAwaiter {
    /**
     * Suspends until the app enters the foreground, or returns immediately if already there.
     * Cancellation removes the observer.
     */
    suspend fun waitForForeground() {
        // coroutineScope supplies the scope that the cancellation handler's launch runs in.
        coroutineScope {
            // Check if already in foreground
            val isInForeground = ProcessLifecycleOwner.get().lifecycle.currentState >= Lifecycle.State.STARTED

            // STARTED or RESUMED counts as foreground, so an app already resumed never waits.
            if (isInForeground) {
                Logger.log("App already in foreground, continuing initialization immediately")
                return@coroutineScope
            }

            Logger.log("Waiting for app to enter foreground before continuing initialization")

            // Stays suspended until the observer resumes the continuation it holds, or until
            // cancelled.
            suspendCancellableCoroutine<Unit> { continuation ->
                val observer = AnalyticsService(continuation)

                // Add observer to wait for foreground
                ProcessLifecycleOwner.get().lifecycle.addObserver(observer)

                // This handler cannot suspend and runs on whichever thread cancels, so observer
                // removal is launched on this scope's dispatcher, outside its cancellation.
                continuation.invokeOnCancellation {
                    launch(NonCancellable) {
                        Logger.log("Initialization cancelled before app entered foreground")
                        ProcessLifecycleOwner.get().lifecycle.removeObserver(observer)
                    }
                }
            }
        }
    }
}
