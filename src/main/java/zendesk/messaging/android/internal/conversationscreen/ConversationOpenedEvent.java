/*
 * Stateless event with a shared INSTANCE; ConversationScreenActions dispatches it for kinds other
 * than 0 and 1.
 */
package zendesk.messaging.android.internal.conversationscreen;

public final class ConversationOpenedEvent extends ConversationScreenState3 {
    
    public static final ConversationOpenedEvent INSTANCE = new ConversationOpenedEvent();
}
