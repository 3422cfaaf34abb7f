package zendesk.conversationkit.android.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * Whether a conversation is still going on or was closed.
 */
@Serializable
enum class ConversationStatus {
    ACTIVE, CLOSED;

    companion object {
        /** This enum's serializer, under the name SerializerProvider asks for it by. */
        @JvmStatic
        fun a(): KSerializer<ConversationStatus> = serializer()
    }
}
