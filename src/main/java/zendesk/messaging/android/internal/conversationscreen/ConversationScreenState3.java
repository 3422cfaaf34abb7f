package zendesk.messaging.android.internal.conversationscreen;

/**
 * States that the conversation screen can be in.
 */
public abstract class ConversationScreenState3 {
}
