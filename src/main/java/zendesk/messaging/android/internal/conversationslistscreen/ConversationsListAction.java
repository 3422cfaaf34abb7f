package zendesk.messaging.android.internal.conversationslistscreen;

/**
 * Actions which can take place.
 */
public interface ConversationsListAction {
}
