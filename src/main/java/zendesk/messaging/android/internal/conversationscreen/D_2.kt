package zendesk.messaging.android.internal.conversationscreen

/**
 * A conversation screen handler that ConversationLambda's branch 9 builds for a conversation: the
 * screen and the conversation's id. Nothing in the tree invokes it yet, so it carries no behaviour
 * of its own.
 */
internal class D_2(
    @JvmField val screen: J_2,
    @JvmField val conversationId: String?,
)
