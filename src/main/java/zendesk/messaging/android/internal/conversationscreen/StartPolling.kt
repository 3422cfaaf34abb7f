package zendesk.messaging.android.internal.conversationscreen

import kotlinx.coroutines.delay

/** How long polling waits between two reloads of the conversation, in milliseconds. */
private const val POLLING_INTERVAL_MILLIS = 10_000L

/**
 * Reloads the fragment's conversation every [POLLING_INTERVAL_MILLIS] until the calling coroutine
 * is cancelled; never returns normally.
 */
internal suspend fun startPolling(fragment: ConversationFragment): Nothing {
    while (true) {
        delay(POLLING_INTERVAL_MILLIS)
        fragment.viewModel?.refresh()
    }
}
