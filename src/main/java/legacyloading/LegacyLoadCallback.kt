package legacyloading

import loading.RetryAction
import java.io.IOException

/** Hears how the older loader's task ended: completed, canceled or failed (and then answers what to do). */
interface LegacyLoadCallback {
    fun onTaskCompleted(loadable: LegacyLoadableTask, elapsedRealtimeMs: Long, loadDurationMs: Long)

    fun onTaskCanceled(loadable: LegacyLoadableTask, elapsedRealtimeMs: Long, loadDurationMs: Long, released: Boolean)

    fun onTaskError(loadable: LegacyLoadableTask, error: IOException, errorCount: Int): RetryAction
}
