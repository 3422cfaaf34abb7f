package zendesk.messaging.android.internal.conversationscreen;

/**
 * The Conversation Screen is in an empty state.
 */
public final class ConversationScreenEmpty extends ConversationScreenState3 {
    /**
     * Single shared instance; the state carries no data, so states match by identity.
     */
    public static final ConversationScreenEmpty INSTANCE = new ConversationScreenEmpty();
}
