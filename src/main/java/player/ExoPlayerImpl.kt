package player

import androidx.media3.extractor.SeekMap
import source.PeriodId

/**
 * A player and its media period as the dispatcher's steps read them: the last state update ([x0])
 * and the listeners that hear it ([K]), the analytics queue ([Q]), and the period's source info
 * (seek map, duration, live), told to [listener] once known.
 */
class ExoPlayerImpl(@JvmField val listener: SourceInfoListener) {
    /** Hears a period's source info. */
    fun interface SourceInfoListener {
        fun onSourceInfoRefreshed(durationUs: Long, isSeekable: Boolean, isLive: Boolean)
    }

    /** The player's listeners: each event is handed to each of them, with its flag. */
    class Listeners {
        val listeners = ArrayList<(Int, Any) -> Unit>()

        fun f(eventFlag: Int, event: Any) {
            for (listener in listeners.toList()) listener(eventFlag, event)
        }
    }

    /** The media period queue that events are reported against. */
    class QueueTracker {
        @JvmField
        var currentPeriod: PeriodId? = null
    }

    /** The analytics events made for the current period, in order. */
    class AnalyticsQueue {
        val queueTracker = QueueTracker()
        val sent = ArrayList<Triple<Any, Int, Any>>()

        fun eventFor(periodId: PeriodId): Any = periodId

        fun send(eventTime: Any, eventId: Int, event: Any) {
            sent.add(Triple(eventTime, eventId, event))
        }
    }

    @JvmField
    var x0: playerstate.PlayerUpdate? = null

    @JvmField
    val K = Listeners()

    @JvmField
    val Q = AnalyticsQueue()

    @JvmField
    var seekMap: SeekMap? = null

    @JvmField
    var headers: Any? = null

    @JvmField
    var durationUs: Long = -9223372036854775807L

    @JvmField
    var isLive = false

    @JvmField
    var lengthKnown = false

    @JvmField
    var dataType = 1

    @JvmField
    var prepared = false

    /** Marks the period prepared. */
    fun finishPreparing() {
        prepared = true
    }
}
