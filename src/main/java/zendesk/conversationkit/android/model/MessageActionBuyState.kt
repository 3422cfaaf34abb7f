package zendesk.conversationkit.android.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * Payment state of a buy action.
 */
@Serializable
enum class MessageActionBuyState {
    OFFERED, PAID;

    companion object {
        /** This enum's serializer, under the name SerializerProvider asks for it by. */
        @JvmStatic
        fun a(): KSerializer<MessageActionBuyState> = serializer()
    }
}
