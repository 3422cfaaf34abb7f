package ui

import android.os.SystemClock
import android.view.View
import Hc.LogMessageSupplier
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.abs

/**
 * Debounces clicks on a view by enforcing a minimum time interval between consecutive
 * actions for the same view. Multiple views can be safely tracked simultaneously.
 *
 * @property interval Minimum time in milliseconds between two valid clicks on the same view.
 * @property onClick The callback to invoke when the click passes the debounce check.
 */
class DebouncedClickListener(
    private val interval: Long,
    private val onClick: LogMessageSupplier
) : View.OnClickListener {

    /** Tracks the last click timestamp per view ID to support multiple views safely. */
    private val lastClickTimes: ConcurrentHashMap<Int, Long> = ConcurrentHashMap()

    /**
     * Timers are keyed by view id, so views that share an id share one timer.
     */
    override fun onClick(clickedView: View) {
        val now = SystemClock.uptimeMillis()
        val lastClick = lastClickTimes[clickedView.id]

        // Only perform a click if more than 'interval' milliseconds passed since the last click
        if (lastClick == null || abs(now - lastClick) > interval) {
            // Only accepted clicks are recorded, so ignored clicks do not push back the next
            // allowed time.
            lastClickTimes[clickedView.id] = now
            onClick.invoke()
        }
    }
}
