package zendesk.messaging.android.internal.conversationslistscreen

/**
 * The state after a failed load: [listState] says which load failed; the list shown so far stays.
 */
internal fun withError(
    cause: Throwable,
    state: ConversationsListScreenState,
    listState: ConversationsListState
): ConversationsListScreenState = state.copy(state = listState)
