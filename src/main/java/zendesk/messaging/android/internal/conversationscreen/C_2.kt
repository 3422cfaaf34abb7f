package zendesk.messaging.android.internal.conversationscreen

/**
 * The screen callback that ContextFunctions' handler 26 builds for a conversation (see B_2): the
 * conversation's id, which handler made it, and the view model its events go to.
 */
internal class C_2(
    @JvmField val conversationId: String?,
    @JvmField val kind: Int,
    @JvmField val viewModel: ConversationScreenViewModel,
)
