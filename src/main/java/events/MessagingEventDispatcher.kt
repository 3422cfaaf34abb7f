package events

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Carries requests to open a conversation window to the screen that shows it, and the messaging
 * events reported to the app to whoever listens for them.
 */
class MessagingEventDispatcher {

    private val windowRequests = MutableSharedFlow<String>(extraBufferCapacity = 8)

    private val events = MutableSharedFlow<ChatEvent>(extraBufferCapacity = 64)

    /** The messaging events reported to the app, in order. */
    val chatEvents: SharedFlow<ChatEvent> = events.asSharedFlow()

    /** Reports [event] to the app. */
    fun dispatch(event: ChatEvent) {
        events.tryEmit(event)
    }

    /** Ids of the conversations whose window should open, in order. */
    val conversationWindowRequests: SharedFlow<String> = windowRequests.asSharedFlow()

    /**
     * Asks for the window of [conversationId]; [lastVisibleScreen] is the screen it is opened
     * from, and the window opens over it.
     */
    fun onConversationWindowOpened(conversationId: String, lastVisibleScreen: String?) {
        windowRequests.tryEmit(conversationId)
    }
}
