package zendesk.messaging.android.internal.conversationscreen;

/**
 * Empty abstract base of the user's typing events, which travel as the typing events' messages.
 */
public abstract class ConversationScreenAction extends ConversationScreenMessage {
}
