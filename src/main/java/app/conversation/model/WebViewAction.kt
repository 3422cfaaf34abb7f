package app.conversation.model

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import zendesk.conversationkit.android.model.MessageActionSize
import zendesk.conversationkit.android.model.MessageActionType

/**
 * A button that opens [uri] in a conversation extension of [size]; a message opens the one flagged
 * [isDefault] (JSON key "default") by itself when it comes in.
 */
@Serializable
@SerialName("webview")
data class WebViewAction(
    override val id: String,
    val metadata: Map<String, @Contextual Any> = emptyMap(),
    val text: String,
    val uri: String,
    val size: MessageActionSize = MessageActionSize.FULL,
    @SerialName("default") val isDefault: Boolean = false
) : MessageAction(type = MessageActionType.WEBVIEW) {
    /** The page to open, under the name the web view request's readers use. */
    val url: String get() = uri
}
