package zendesk.messaging.android.internal.conversationslistscreen;

/**
 * Indicates that the list should be refreshed.
 */
public final class ConversationsListRefresh implements ConversationsListAction {
    /**
     * Single shared instance; the action carries no data, so it matches by identity.
     */
    public static final ConversationsListRefresh INSTANCE = new ConversationsListRefresh();
}
