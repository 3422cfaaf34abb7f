/*
 * Single shared list action with no fields, matched by identity.
 */
package zendesk.messaging.android.internal.conversationslistscreen;

public final class ConversationsListOpen implements ConversationsListAction  {
    public static final ConversationsListOpen INSTANCE = new ConversationsListOpen();
}
