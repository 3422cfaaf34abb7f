package com.mixpanel.android.norlavo.services

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/** Flush a batch under [FlushService.flushMutex], then run [onComplete] on the main dispatcher. */
internal suspend fun FlushService.flushEventsLocked(forAll: Boolean, onComplete: () -> Unit) {
    flushMutex.withLock {
        flushBatch(forAll = forAll)
        // onComplete runs while the mutex is still held, so the next flush waits until it returns.
        withContext(Dispatchers.Main) { onComplete() }
    }
}
