package zendesk.messaging.android.internal.conversationscreen

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * The typing job that TypingIndicatorAction starts on each change of the composer's text: once
 * the user has typed nothing more for [STOP_DELAY_MS], the conversation's typing stop event goes
 * out. A later change cancels it and starts another.
 */
internal class `ConversationTypingEvents$onTyping$1`(
    private val typingEvents: ConversationTypingEvents,
    private val conversationId: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(STOP_DELAY_MS)
        sendUserTypingEvent(ConversationTypingStopEvent(conversationId), typingEvents)
    }

    private companion object {
        const val STOP_DELAY_MS = 5_000L
    }
}
