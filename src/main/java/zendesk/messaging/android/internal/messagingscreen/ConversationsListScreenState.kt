package zendesk.messaging.android.internal.messagingscreen

/**
 * Show the conversations list. [isLoading] is true while the entry screen is still being worked
 * out; [entry] is the entry it was worked out from.
 */
internal data class ConversationsListScreenState(
    val isLoading: Boolean,
    val entry: CoreController
) : ConversationsListRenderingLambda()
