package zendesk.conversationkit.android.model

import kotlinx.serialization.Serializable

/**
 * An activity that a participant of a conversation reports.
 */
@Serializable
enum class ActivityData {
    TYPING_START, TYPING_STOP, CONVERSATION_READ
}
