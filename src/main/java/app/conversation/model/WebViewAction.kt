package app.conversation.model

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import zendesk.conversationkit.android.model.MessageActionSize
import zendesk.conversationkit.android.model.MessageActionType

/** A button that opens [uri] in a conversation extension of [size]. */
@Serializable
@SerialName("webview")
data class WebViewAction(
    override val id: String,
    val metadata: Map<String, @Contextual Any> = emptyMap(),
    val text: String,
    val uri: String,
    val size: MessageActionSize = MessageActionSize.FULL
) : MessageAction(type = MessageActionType.WEBVIEW)
