package events

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Carries requests to open a conversation window to the screen that shows it.
 */
class MessagingEventDispatcher {

    private val windowRequests = MutableSharedFlow<String>(extraBufferCapacity = 8)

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
