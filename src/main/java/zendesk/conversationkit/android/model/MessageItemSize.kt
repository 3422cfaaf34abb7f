package zendesk.conversationkit.android.model

import kotlinx.serialization.Serializable

/**
 * Display size of a carousel or list item.
 */
@Serializable
enum class MessageItemSize {
    COMPACT, LARGE
}
