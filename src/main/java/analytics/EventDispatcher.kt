package analytics

import android.os.Looper
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.util.Clock
import com.google.android.exoplayer2.util.ListenerSet

/**
 * Hands a player's events on to its analytics [listeners]: each event goes with the time and
 * position it is about ([currentEventSource], read from [player] when there is one) and the flag
 * that names it. The listeners are released with the player (TaskRunner's kind 3).
 */
class EventDispatcher(looper: Looper, private val clock: Clock = Clock.DEFAULT) {
    @JvmField
    val listeners: ListenerSet<AnalyticsListener> = ListenerSet(looper, clock) { _, _ -> }

    /** The player that the events are about, once it is set. */
    @JvmField
    var player: Player? = null

    /** The event time of now: the player's timeline, item and position (an empty timeline without a player). */
    fun currentEventSource(): AnalyticsListener.EventTime {
        val current = player
        val timeline = current?.currentTimeline ?: Timeline.EMPTY
        val index = current?.currentMediaItemIndex ?: 0
        val position = current?.currentPosition ?: 0L
        return AnalyticsListener.EventTime(
            clock.elapsedRealtime(),
            timeline,
            index,
            null,
            position,
            timeline,
            index,
            null,
            position,
            current?.totalBufferedDuration ?: 0L,
        )
    }

    /** Sends [event] about [eventTime] to every listener, under [eventFlag]. */
    fun sendEvent(eventTime: AnalyticsListener.EventTime, eventFlag: Int, event: ListenerEvent) {
        listeners.sendEvent(eventFlag) { listener -> event.invoke(eventTime, listener) }
    }
}
