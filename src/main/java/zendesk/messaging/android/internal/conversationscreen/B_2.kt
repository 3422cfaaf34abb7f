package zendesk.messaging.android.internal.conversationscreen

/**
 * A screen callback that ContextFunctions' handlers 27 to 29 build for a conversation: the
 * conversation's id, the view model its events go to, and which handler made it. Nothing in the
 * tree builds those handlers yet, so it carries no behaviour of its own.
 */
internal class B_2(
    @JvmField val conversationId: String?,
    @JvmField val viewModel: ConversationScreenViewModel,
    @JvmField val kind: Int,
)
