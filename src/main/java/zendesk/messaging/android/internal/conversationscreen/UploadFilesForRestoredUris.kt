package zendesk.messaging.android.internal.conversationscreen

/** Command for uploading files for restored Uris for a conversation */
data class UploadFilesForRestoredUris(val conversationId: String) : ConversationScreenState3()
