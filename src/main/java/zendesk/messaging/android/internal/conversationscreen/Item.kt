package zendesk.messaging.android.internal.conversationscreen

/** An entry of the composer's attach menu: [id] is its menu id (camera or gallery), [text] its label. */
data class Item(val id: Int, val text: String)
