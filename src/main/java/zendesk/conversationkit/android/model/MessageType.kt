package zendesk.conversationkit.android.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * The kind of a MessageContent; each subclass passes its own.
 */
@Serializable
enum class MessageType {
    TEXT, IMAGE, FILE, FILE_UPLOAD, FORM, FORM_RESPONSE, CAROUSEL, LIST, LOCATION, UNSUPPORTED;

    companion object {
        /** This enum's serializer, under the name SerializerProvider asks for it by. */
        @JvmStatic
        fun a(): KSerializer<MessageType> = serializer()
    }
}
