package zendesk.messaging.android.internal.conversationslistscreen;

/**
 * Indicates that the list screen has started.
 */
public final class ConversationsListStart implements ConversationsListAction {
    /**
     * Single shared instance; the action carries no data, so it matches by identity.
     */
    public static final ConversationsListStart INSTANCE = new ConversationsListStart();
}
