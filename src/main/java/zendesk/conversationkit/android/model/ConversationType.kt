package zendesk.conversationkit.android.model

import kotlinx.serialization.Serializable

/**
 * The kind of conversation that is created.
 */
@Serializable
enum class ConversationType {
    PERSONAL
}
