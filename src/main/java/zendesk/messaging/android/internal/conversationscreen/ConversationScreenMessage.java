/*
 * Empty abstract base class with no fields or methods; ConversationScreenAction extends it.
 */
package zendesk.messaging.android.internal.conversationscreen;

public abstract class ConversationScreenMessage {
}
