package com.mixpanel.android.sessionreplay.tracking

import com.bumptech.glide.b_2
import com.mixpanel.android.sessionreplay.debug.DispatchRunnable
import java.util.concurrent.CopyOnWriteArrayList

internal object EventPublisher {
    /**
     * Copy-on-write lets publish iterate without locking while listeners are added or removed
     * concurrently.
     */
    val listeners = CopyOnWriteArrayList<EventTracker>()

    /** Dispatches the event to every listener on that listener's serial queue. */
    fun publish(event: b_2) {
        for (listener in listeners) {
            listener.eventSerialQueue.execute(DispatchRunnable(2, event, listener))
        }
    }
}
