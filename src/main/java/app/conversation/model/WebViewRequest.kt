package app.conversation.model

import zendesk.conversationkit.android.model.MessageActionSize

/** A web page ([url]) that a message asks to open in a conversation extension of [size]. */
data class WebViewRequest(val url: String, val size: MessageActionSize)
