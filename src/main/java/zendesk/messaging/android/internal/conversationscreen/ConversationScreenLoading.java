package zendesk.messaging.android.internal.conversationscreen;

/**
 * The conversation screen is in a loading state.
 */
public final class ConversationScreenLoading extends ConversationScreenState3 {
    /**
     * Single shared instance; the state carries no data, so states match by identity.
     */
    public static final ConversationScreenLoading INSTANCE = new ConversationScreenLoading();
}
