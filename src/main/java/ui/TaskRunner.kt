/*
 * Runs one fixed action chosen by kind against an untyped target. run() casts target to the type
 * that kind expects and then acts on it. Most branches change the target's own fields: a
 * countdown's counter and error, a deferred task queue, a callback's delivery flag, or a video
 * view's surface objects. Several branches post further work with delays or layout listeners.
 * Callers must pair each kind with a target of the matching type.
 */
package ui

import android.content.Context
import android.os.HandlerThread
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import com.moengage.inapp.model.enums.ActionType
import inapp.action2.DismissAction
import plugin.NotificationLogMessages
import inapp.html.HtmlJavaScriptInterface
import video.VideoSurfaceView
import component.StartableComponent
import countdown.PendingCountdown
import analytics.EventDispatcher
import analytics.ListenerEvent
import taskqueue.DeferredTaskQueue
import callback.PendingCallback
import work.ScheduledWork
import messaging.view.MessageLogTask
import messaging.view.LayoutChangeListener
import app.dispatch2.Task2
import app.message.model.MessageContainer
import app.message.model.QuickReply
import app.message.model.LogDivider
import zendesk.core.ui.android.internal.model.MessageDirection
import zendesk.messaging.android.internal.conversationscreen.messagelog.MessageLogView
import zendesk.messaging.android.internal.conversationslistscreen.list.ConversationsListView

internal class TaskRunner(
    private val target: Any,
    private val kind: Int,
) : Runnable {
    /**
     * A target of the wrong type for its kind throws ClassCastException. Any kind outside 0 to 12
     * falls to the else branch.
     */
    override fun run() {
        when (kind) {
            0 -> (target as StartableComponent).start()
            1 -> {
                // SHOW_IMPLICIT asks for the keyboard as an implicit request, not one the user
                // made explicitly.
                val view = target as EditText
                val inputMethodManager =
                    view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
            }
            2 -> {
                // Decrements pendingCount under lock, and a shut-down countdown is left untouched.
                // If the count reaches exactly 0, onCountdownComplete runs; if it drops below 0,
                // an IllegalStateException is stored in error. For example, a count of 1 run twice
                // completes once and then records the error.
                val countdown = target as PendingCountdown
                synchronized(countdown.lock) {
                    if (!countdown.isShutDown) {
                        countdown.pendingCount -= 1L
                        val remaining = countdown.pendingCount
                        if (remaining <= 0L) {
                            if (remaining < 0L) {
                                val error = IllegalStateException()
                                synchronized(countdown.lock) {
                                    countdown.error = error
                                }
                            } else {
                                countdown.onCountdownComplete()
                            }
                        }
                    }
                }
            }
            3 -> {
                val manager = target as EventDispatcher
                // The event goes out before the listeners are released, so the listeners can still
                // receive it.
                manager.sendEvent(manager.currentEventSource(), 1028, ListenerEvent(4))
                manager.listeners.release()
            }
            4 -> {
                val task = target as NotificationLogMessages
                // When eventSink is null, the pending event is dropped silently.
                task.eventSink?.success(task.pendingEvent)
            }
            5 -> (target as HtmlJavaScriptInterface).onAction(DismissAction(ActionType.DISMISS))
            // quit() stops the thread's looper and discards messages still queued.
            6 -> (target as HandlerThread).quit()
            7 -> {
                // Listeners are called with null while the surface is still valid. Only after that
                // are the texture and surface released. Clearing both fields afterwards means a
                // second run releases nothing.
                val videoPlayer = target as VideoSurfaceView
                val surface = videoPlayer.surface
                if (surface != null) {
                    videoPlayer.surfaceListeners.forEach { textOutput ->
                        textOutput.a.l0(null)
                    }
                }
                videoPlayer.surfaceTexture?.release()
                surface?.release()
                videoPlayer.surfaceTexture = null
                videoPlayer.surface = null
            }
            8 -> {
                // Runs the head task before removing it, so a task that throws stays queued. The
                // loop stops once blocker becomes non-null, for example when a task sets it.
                val list = target as DeferredTaskQueue
                while (list.pendingTasks.isNotEmpty() && list.blocker == null) {
                    list.pendingTasks[0].action.run()
                    list.pendingTasks.removeAt(0)
                }
            }
            9 -> {
                val task = target as PendingCallback
                // The isDelivered flag makes delivery happen at most once per callback, and the
                // callback is also removed from its owner's pending list.
                if (!task.isDelivered) {
                    task.listener?.onResult(task.result)
                    task.owner.pendingCallbacks.remove(task)
                    task.isDelivered = true
                }
            }
            10 -> (target as com.google.android.exoplayer2.drm.a_2).b(null)
            11 -> {
                val view = target as MessageLogView
                // With 5 entries, a QuickReply last and a LogDivider second-last, the log counts
                // as at the bottom when the last visible position is 4, 3 or 2. Otherwise it must
                // be exactly 3.
                val size = view.T.state.messageLogEntries.size
                val lastIndex = size - 1
                val lastEntry = view.T.state.messageLogEntries.lastOrNull()
                val secondLastIndex = size - 2
                val secondLastEntry = view.T.state.messageLogEntries.getOrNull(secondLastIndex)
                val recyclerView = view.P
                val manager = recyclerView.layoutManager as? LinearLayoutManager
                val lastVisiblePosition: Int? = manager?.P0()
                // Whether the end of the log is currently visible
                val isAtBottom = if (lastEntry is QuickReply && secondLastEntry is LogDivider) {
                    lastVisiblePosition != null &&
                        (lastVisiblePosition == lastIndex ||
                            lastVisiblePosition == secondLastIndex ||
                            lastVisiblePosition == size - 3)
                } else {
                    lastVisiblePosition != null && lastVisiblePosition == secondLastIndex
                }
                // Scrolls to lastIndex now and posts a second step. The delayed task runs only
                // once layout has settled; if layout is still pending, it waits for a layout
                // change instead.
                if (isAtBottom || view.T.state.forceScrollToBottom) {
                    if (manager != null) {
                        manager.p0(lastIndex)
                        view.post(androidx.activity.k_2(manager, lastIndex, view, 9))
                    }
                    if (recyclerView.isLaidOut && !recyclerView.isLayoutRequested) {
                        if (view.T.state.messageLogEntries.isNotEmpty()) {
                            recyclerView.postDelayed(MessageLogTask(view, 0), 1500L)
                        }
                    } else {
                        recyclerView.addOnLayoutChangeListener(LayoutChangeListener(view, 0))
                    }
                } else if (recyclerView.isLaidOut && !recyclerView.isLayoutRequested) {
                    // When the log is not at the bottom, the delayed task is posted only if
                    // autoScrollEnabled is set and the log has entries.
                    val state = view.T.state
                    if (state.autoScrollEnabled && state.messageLogEntries.isNotEmpty()) {
                        recyclerView.postDelayed(MessageLogTask(view, 1), 1500L)
                    }
                } else {
                    recyclerView.addOnLayoutChangeListener(LayoutChangeListener(view, 1))
                }
                // Only the newest MessageContainer counts, and it gets a delayed Task2 only if it
                // is INBOUND and announceInboundMessages is set.
                val containers = view.T.state.messageLogEntries.filterIsInstance<MessageContainer>()
                if (containers.isNotEmpty()) {
                    val lastContainer = containers.last()
                    if (lastContainer.direction == MessageDirection.INBOUND &&
                        view.T.state.announceInboundMessages
                    ) {
                        recyclerView.postDelayed(Task2(18, view, lastContainer), 1500L)
                    }
                }
            }
            12 -> (target as ScheduledWork).execute()
            else -> ConversationsListView.b(target as ConversationsListView)
        }
    }
}
