package zendesk.messaging.android.internal.conversationscreen

import rest.model.Upload

/** Event the coordinator handles by uploading [file], a picked file read and ready to send. */
data class FileProcessingFinished(val file: Upload) : ConversationScreenEvents
