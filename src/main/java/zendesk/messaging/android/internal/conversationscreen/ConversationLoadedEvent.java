/*
 * Stateless event with a shared INSTANCE; ConversationScreenNotifier dispatches it for any nonzero
 * kind.
 */
package zendesk.messaging.android.internal.conversationscreen;

public final class ConversationLoadedEvent extends ConversationScreenState3 {
    
    public static final ConversationLoadedEvent INSTANCE = new ConversationLoadedEvent();
}
