package zendesk.messaging.android.internal.conversationscreen

import rest.model.Upload

/** Command for uploading files for a conversation */
data class UploadFiles(val uploads: List<Upload>, val conversationId: String) :
    ConversationScreenState3()
