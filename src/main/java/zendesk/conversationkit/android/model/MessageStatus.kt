package zendesk.conversationkit.android.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * Holds the status kinds and failure reasons of app.conversation.model.MessageStatus.
 */
object MessageStatus {

    /**
     * The kind of a message status; each status subclass passes its own.
     */
    @Serializable
    enum class StatusType {
        PENDING, SENT, FAILED, DOWNLOADING, DOWNLOAD_FAILED;

        companion object {
            /** This enum's serializer, under the name SerializerProvider asks for it by. */
            @JvmStatic
            fun a(): KSerializer<StatusType> = serializer()
        }
    }

    /**
     * Why a message could not be sent.
     */
    @Serializable
    enum class Failure {
        UNKNOWN, CONTENT_TOO_LARGE;

        companion object {
            /** This enum's serializer, under the name SerializerProvider asks for it by. */
            @JvmStatic
            fun a(): KSerializer<Failure> = serializer()
        }
    }
}
