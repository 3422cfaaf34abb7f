package zendesk.messaging.android.internal.conversationscreen;

/**
 * Empty abstract base; declares no members of its own.
 */
public abstract class ConversationScreenAction {
}
