package analytics

import com.google.android.exoplayer2.analytics.AnalyticsListener

/**
 * What an analytics listener is told about an event time; [kind] names the event. Kind 4: the
 * player was released.
 */
class ListenerEvent(private val kind: Int) {
    fun invoke(eventTime: AnalyticsListener.EventTime, listener: AnalyticsListener) {
        when (kind) {
            4 -> listener.onPlayerReleased(eventTime)
        }
    }
}
