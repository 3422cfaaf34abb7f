package zendesk.messaging.android.internal.conversationslistscreen

/**
 * Where loading the conversations list stands. FAILED_ENTRY_POINT is a failed first load,
 * FAILED_GET_MORE a failed load of a further page.
 */
enum class ConversationsListState {
    IDLE, LOADING, SUCCESS, FAILED_ENTRY_POINT, FAILED_GET_MORE
}
