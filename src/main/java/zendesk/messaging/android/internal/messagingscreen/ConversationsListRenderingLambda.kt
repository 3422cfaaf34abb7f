package zendesk.messaging.android.internal.messagingscreen

/**
 * The screen the messaging activity shows.
 */
internal sealed class ConversationsListRenderingLambda
