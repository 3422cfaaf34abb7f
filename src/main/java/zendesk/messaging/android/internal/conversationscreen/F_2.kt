package zendesk.messaging.android.internal.conversationscreen

/**
 * A conversation screen handler on the view model, by kind, that ConversationLambda's branch 9
 * builds (kind 1). Nothing in the tree invokes it yet, so it carries no behaviour of its own.
 */
internal class F_2(
    @JvmField val viewModel: ConversationScreenViewModel,
    @JvmField val kind: Int,
)
