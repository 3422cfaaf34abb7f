package receipt

import zendesk.messaging.android.internal.model.MessageStatusIcon

/** What a message's receipt shows: its [text] and status [icon]. */
data class MessageReceipt(val text: String, val icon: MessageStatusIcon)
