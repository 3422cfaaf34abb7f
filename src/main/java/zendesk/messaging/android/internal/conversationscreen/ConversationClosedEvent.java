/*
 * Stateless event with a shared INSTANCE; ConversationScreenNotifier dispatches it for kind 0.
 */
package zendesk.messaging.android.internal.conversationscreen;

public final class ConversationClosedEvent extends ConversationScreenState3 {
    
    public static final ConversationClosedEvent INSTANCE = new ConversationClosedEvent();
}
