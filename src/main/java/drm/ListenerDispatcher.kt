package drm

import android.os.Handler
import android.os.Looper
import app.tasks2.TaskRunnable
import java.io.IOException
import java.util.concurrent.CopyOnWriteArrayList
import loaddata.LoadData
import mediasource.ListenerEntry
import mediasource.LoadInfo
import mediasource.PeriodId
import mediasource.SourceEventListener

/**
 * Sends a media source's events, for one window index and media period, to its listeners, each on
 * its own handler's thread. The listener list is shared by every dispatcher made for the same
 * source, so a listener added later also hears the events of older dispatchers.
 */
class ListenerDispatcher(
    @JvmField val listeners: CopyOnWriteArrayList<Entry>,
    @JvmField val windowIndex: Int,
    @JvmField val periodId: PeriodId?
) {

    /** A listener with the handler whose thread it is called on. */
    class Entry(@JvmField val handler: Handler, @JvmField val listener: Any)

    fun loadStarted(loadInfo: LoadInfo, loadData: LoadData) {
        forEachSourceListener { it.onLoadStarted(windowIndex, periodId, loadInfo, loadData) }
    }

    fun loadCompleted(loadInfo: LoadInfo, loadData: LoadData) {
        forEachSourceListener { it.onLoadCompleted(windowIndex, periodId, loadInfo, loadData) }
    }

    fun loadCanceled(loadInfo: LoadInfo, loadData: LoadData) {
        forEachSourceListener { it.onLoadCanceled(windowIndex, periodId, loadInfo, loadData) }
    }

    fun loadError(loadInfo: LoadInfo, loadData: LoadData, error: IOException, wasCanceled: Boolean) {
        forEachSourceListener { it.onLoadError(windowIndex, periodId, loadInfo, loadData, error, wasCanceled) }
    }

    fun upstreamDiscarded(loadData: LoadData) {
        forEachSourceListener { it.onUpstreamDiscarded(windowIndex, periodId, loadData) }
    }

    // The push task runner's kind 6 calls onDownstreamFormatChanged with the entry's window and period.
    fun downstreamFormatChanged(loadData: LoadData) {
        for (entry in listeners) {
            val listener = entry.listener as? SourceEventListener ?: continue
            postOrRun(entry.handler, TaskRunnable(ListenerEntry(windowIndex, periodId), listener, loadData, 6))
        }
    }

    private inline fun forEachSourceListener(crossinline event: (SourceEventListener) -> Unit) {
        for (entry in listeners) {
            val listener = entry.listener as? SourceEventListener ?: continue
            postOrRun(entry.handler, Runnable { event(listener) })
        }
    }

    // A listener on the calling thread's looper hears the event at once, any other one later on its own thread.
    private fun postOrRun(handler: Handler, task: Runnable) {
        if (handler.looper == Looper.myLooper()) {
            task.run()
        } else {
            handler.post(task)
        }
    }
}
