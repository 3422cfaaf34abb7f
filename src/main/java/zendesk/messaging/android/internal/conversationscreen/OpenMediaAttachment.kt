package zendesk.messaging.android.internal.conversationscreen

/** Event the renderer handles by showing the media at [mediaUri], of [mimeType], in the viewer. */
data class OpenMediaAttachment(val mediaUri: String, val mimeType: String) : ConversationScreenEvents
