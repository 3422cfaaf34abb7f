package zendesk.messaging.android.internal.conversationscreen

/** A conversation screen event, under the name the camera capture keeps it by. */
typealias G_2 = ConversationScreenEvents
