/*
 * One shared instance that serves as both a list state marker and a list action.
 */
package zendesk.messaging.android.internal.conversationslistscreen;

/**
 * We're not currently fetching conversations.
 */
public class ConversationsListIdle implements ConversationsListStateMarker, ConversationsListAction {
    public static final ConversationsListIdle INSTANCE = new ConversationsListIdle();
}
