package zendesk.messaging.android.internal.conversationscreen

import app.conversation.model.Postback
import app.message.model.MessageItem

/**
 * Bundles a message list, a banner flag and postback statuses keyed by string into one value.
 */
internal data class MessageLogEntryUpdatedPostback(
    val messageLogEntryList: ArrayList<MessageItem>,
    val showBanner: Boolean,
    val updatedPostbackStatuses: Map<String, Postback>
)
