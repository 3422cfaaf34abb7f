package zendesk.messaging.android.internal.conversationslistscreen;

/**
 * The SDK's ambient state.
 */
public interface ConversationsListStateMarker {
}
