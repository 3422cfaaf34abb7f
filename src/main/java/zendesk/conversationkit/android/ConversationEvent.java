/*
 * Empty abstract base for events passed to ConversationListener.onEvent.
 */
package zendesk.conversationkit.android;

public abstract class ConversationEvent {
}
