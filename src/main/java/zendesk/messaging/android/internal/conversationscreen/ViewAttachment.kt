package zendesk.messaging.android.internal.conversationscreen

import app.conversation.model.Message

/** Command for viewing an attachment */
data class ViewAttachment(val message: Message) : ConversationScreenState3()
