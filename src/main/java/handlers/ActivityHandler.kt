package handlers

import callbacks.ResultCallback
import java.util.concurrent.ConcurrentHashMap

/** Keeps activity callbacks by their owner's id. */
class ActivityHandler {
    private val callbacks = ConcurrentHashMap<Int, ActivityCallbacks>()

    /** Keeps [activityCallbacks] under [id], replacing earlier ones; [listener] hears whether any were replaced. */
    fun addCallbacks(id: Int, activityCallbacks: ActivityCallbacks, listener: ResultCallback) {
        listener.success(callbacks.put(id, activityCallbacks) != null)
    }
}
