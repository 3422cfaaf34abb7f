package zendesk.messaging.android.internal.conversationslistscreen;

/**
 * Indicates that the list should be closed.
 */
public final class ConversationsListClose implements ConversationsListAction  {
    /**
     * Single shared instance; the action carries no data, so it matches by identity.
     */
    public static final ConversationsListClose INSTANCE = new ConversationsListClose();
}
