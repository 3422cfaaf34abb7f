/*
 * Single-method callback that receives ConversationEvent instances through onEvent.
 */
package zendesk.conversationkit.android;

public interface ConversationListener {
    void onEvent(ConversationEvent event);
}
