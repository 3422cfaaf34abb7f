package zendesk.conversationkit.android.model

import kotlinx.serialization.Serializable

/**
 * Who wrote a message: the user of this device or the business side.
 */
@Serializable
enum class AuthorType {
    USER, BUSINESS
}
