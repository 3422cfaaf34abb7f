package zendesk.messaging.android.internal.conversationscreen.conversationextension;

/**
 * The conversation extension screen is empty.
 */
public final class ConversationExtensionNone {
    /**
     * Single shared instance; it carries no data, so it is matched by identity.
     */
    public static final ConversationExtensionNone INSTANCE = new ConversationExtensionNone();

}
