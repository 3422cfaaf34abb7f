package loading

import java.io.IOException

/** Hears how a loader's load ended: completed, canceled or failed (and then answers what to do). */
interface LoadCallback {
    fun onLoadCompleted(loadable: LoadableTask, elapsedRealtimeMs: Long, loadDurationMs: Long)

    fun onLoadCanceled(loadable: LoadableTask, elapsedRealtimeMs: Long, loadDurationMs: Long, released: Boolean)

    fun onLoadError(loadable: LoadableTask, elapsedRealtimeMs: Long, loadDurationMs: Long, error: IOException, errorCount: Int): RetryAction
}
