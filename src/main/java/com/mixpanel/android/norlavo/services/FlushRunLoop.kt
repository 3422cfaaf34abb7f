package com.mixpanel.android.norlavo.services

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.sync.withLock

/**
 * Timer loop started by [FlushService.start]. Runs while [scope] is active. After each [FlushService.flushInterval]
 * delay it flushes a batch under [FlushService.flushMutex], unless the service is paused and no flush is requested.
 */
internal suspend fun FlushService.runFlushLoop(scope: CoroutineScope) {
    while (scope.isActive) {
        // The delay comes first, so the first flush happens one interval after the loop starts.
        delay(flushInterval)

        // A requested flush overrides the pause. The mutex stops timer flushes from overlapping
        // flushEventsLocked.
        if (!isPaused || flushState.shouldFlush) {
            flushMutex.withLock { flushBatch(forAll = false) }
        }
    }
}
