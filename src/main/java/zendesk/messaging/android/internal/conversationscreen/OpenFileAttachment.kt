/*
 * Event asking the renderer to open a local file with its MIME type.
 */
package zendesk.messaging.android.internal.conversationscreen

import java.io.File

data class OpenFileAttachment(val file: File, val mimeType: String) : ConversationScreenEvents
