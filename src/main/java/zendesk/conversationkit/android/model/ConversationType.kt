package zendesk.conversationkit.android.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * The kind of conversation that is created.
 */
@Serializable
enum class ConversationType {
    PERSONAL;

    companion object {
        /** This enum's serializer, under the name SerializerProvider asks for it by. */
        @JvmStatic
        fun a(): KSerializer<ConversationType> = serializer()
    }
}
