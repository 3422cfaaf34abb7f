package zendesk.conversationkit.android.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * The kind of a MessageAction; each subclass passes its own.
 */
@Serializable
enum class MessageActionType {
    LINK, POSTBACK, REPLY, SHARE, LOCATION_REQUEST, BUY, WEBVIEW;

    companion object {
        /** This enum's serializer, under the name SerializerProvider asks for it by. */
        @JvmStatic
        fun a(): KSerializer<MessageActionType> = serializer()
    }
}
