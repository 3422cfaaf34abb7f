package zendesk.messaging.android.internal.conversationslistscreen;

/**
 * Indicates that loading the list should be retried.
 */
public final class ConversationsListRetry implements ConversationsListAction {
    /**
     * Single shared instance; the action carries no data, so it matches by identity.
     */
    public static final ConversationsListRetry INSTANCE = new ConversationsListRetry();
}
