package com.mixpanel.android.sessionreplay.debug

import com.bumptech.glide.b_2
import com.mixpanel.android.sessionreplay.tracking.EventTracker
import norlavo.models.SessionEvent

/**
 * A tracker's step on its serial queue, chosen by kind. Kind 1 hands the tracker [first] the
 * session event [second] (a wireframe); kind 2 hands the tracker [second] the event [first] that
 * EventPublisher published.
 */
internal class DispatchRunnable(private val kind: Int, private val first: Any?, private val second: Any?) : Runnable {

    override fun run() {
        when (kind) {
            1 -> (first as EventTracker).track(second as SessionEvent)
            2 -> (second as EventTracker).track((first as b_2).event as SessionEvent)
            else -> throw IllegalArgumentException("Unknown kind: $kind")
        }
    }
}
