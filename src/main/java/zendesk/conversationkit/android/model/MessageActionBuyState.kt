package zendesk.conversationkit.android.model

import kotlinx.serialization.Serializable

/**
 * Payment state of a buy action.
 */
@Serializable
enum class MessageActionBuyState {
    OFFERED, PAID
}
