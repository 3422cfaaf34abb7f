package zendesk.messaging.android.internal.conversationscreen

/** Command for uploading files for a conversation */
data class UploadFiles(val uploads: List<UploadFile>, val conversationId: String) :
    ConversationScreenState3()
