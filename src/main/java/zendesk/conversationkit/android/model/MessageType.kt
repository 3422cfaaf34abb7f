package zendesk.conversationkit.android.model

import kotlinx.serialization.Serializable

/**
 * The kind of a MessageContent; each subclass passes its own.
 */
@Serializable
enum class MessageType {
    TEXT, IMAGE, FILE, FILE_UPLOAD, FORM, FORM_RESPONSE, CAROUSEL, LIST, LOCATION, UNSUPPORTED
}
