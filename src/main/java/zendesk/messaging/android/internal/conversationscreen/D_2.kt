package zendesk.messaging.android.internal.conversationscreen

/**
 * The header's back button that ConversationLambda's branch 9 builds for a conversation: it leaves
 * the conversation [conversationId] through the [screen]'s coordinator.
 */
internal class D_2(
    @JvmField val screen: J_2,
    @JvmField val conversationId: String?,
) : () -> Unit {
    override fun invoke() {
        TypingIndicatorAction(screen.coordinator, conversationId).invoke()
    }
}
