/*
 * Exposes typing events as a Flow over a rendezvous Channel, so each event reaches only one
 * collector and a sender waits for a receiver. Dispatching launches the send in the given scope,
 * then cancels the current typingJob.
 */
package zendesk.messaging.android.internal.conversationscreen

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import lifecycle.ProcessLifecycleEventObserver

internal class ConversationTypingEvents(
    internal val processLifecycleEventObserver: ProcessLifecycleEventObserver,
    private val lifecycle: Lifecycle,
    @JvmField internal val coroutineScope: CoroutineScope
) {
    internal val eventChannel = Channel<ConversationScreenMessage>()
    @JvmField internal var typingJob: Job? = null

    /**
     * False when no typing job has been set.
     */
    val isTypingJobActive: Boolean get() {
        return typingJob?.isActive ?: false
    }

    internal val events: Flow<ConversationScreenMessage> = eventChannel.receiveAsFlow()

    fun dispatchUserTypingEvent(event: ConversationScreenMessage) {
        // The send is launched before the current typingJob is cancelled.
        coroutineScope.launch { sendUserTypingEvent(event, this@ConversationTypingEvents) }
        typingJob?.cancel()
    }

    /** [isTypingJobActive] and [dispatchUserTypingEvent], under the names the composer's send reads. */
    fun a(): Boolean = isTypingJobActive

    fun b(event: ConversationScreenMessage) = dispatchUserTypingEvent(event)
}
