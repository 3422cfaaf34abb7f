package zendesk.conversationkit.android.internal.rest.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Why a conversation is created: the user starts it, a prompt starts it, or it answers a proactive
 * message.
 */
@Serializable
enum class Intent {
    @SerialName("conversation:start")
    CONVERSATION_START,

    @SerialName("prompt")
    PROMPT,

    @SerialName("proactive")
    PROACTIVE;

    companion object {
        /** Intent's serializer, for the callers that take it through a supplier. */
        @JvmStatic
        fun a(): KSerializer<Intent> = serializer()
    }
}
