package zendesk.conversationkit.android.model

import kotlinx.serialization.Serializable

/**
 * Routing state of a conversation; UNKNOWN when the server sends none.
 */
@Serializable
enum class ConversationRoutingStatus {
    UNKNOWN
}
