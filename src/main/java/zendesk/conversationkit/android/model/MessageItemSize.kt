package zendesk.conversationkit.android.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * Display size of a carousel or list item.
 */
@Serializable
enum class MessageItemSize {
    COMPACT, LARGE;

    companion object {
        /** This enum's serializer, under the name SerializerProvider asks for it by. */
        @JvmStatic
        fun a(): KSerializer<MessageItemSize> = serializer()
    }
}
