/*
 * A conversation identifier wrapped as a conversations-list state marker.
 */
package zendesk.messaging.android.internal.conversationslistscreen

internal data class ConversationScreen(
    val conversationId: String
) : ConversationsListStateMarker
