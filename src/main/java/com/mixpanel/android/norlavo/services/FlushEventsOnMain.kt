package com.mixpanel.android.norlavo.services

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Run [onComplete] on the main dispatcher. */
internal suspend fun flushEventsOnMain(onComplete: () -> Unit) {
    // The caller suspends until onComplete has returned on the main dispatcher.
    withContext(Dispatchers.Main) { onComplete() }
}
