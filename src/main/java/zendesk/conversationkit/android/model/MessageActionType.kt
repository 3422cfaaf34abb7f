package zendesk.conversationkit.android.model

import kotlinx.serialization.Serializable

/**
 * The kind of a MessageAction; each subclass passes its own.
 */
@Serializable
enum class MessageActionType {
    LINK, POSTBACK, REPLY, SHARE, LOCATION_REQUEST, BUY, WEBVIEW
}
