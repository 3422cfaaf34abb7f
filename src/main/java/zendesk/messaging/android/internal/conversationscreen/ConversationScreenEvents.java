/*
 * Marker interface with no methods; implementing it adds no behavior.
 */
package zendesk.messaging.android.internal.conversationscreen;

public interface ConversationScreenEvents {
}
