/*
 * Stateless event with a shared INSTANCE; ConversationScreenActions dispatches it for kind 0.
 */
package zendesk.messaging.android.internal.conversationscreen;

public final class ConversationStartedEvent extends ConversationScreenState3 {
    
    public static final ConversationStartedEvent INSTANCE = new ConversationStartedEvent();
}
