package zendesk.messaging.android.internal.conversationscreen;

/**
 * Stateless class exposing a single shared INSTANCE created at class initialization.
 */
public final class ConversationScreenSingleton {
    public static final ConversationScreenSingleton INSTANCE = new ConversationScreenSingleton();
}
