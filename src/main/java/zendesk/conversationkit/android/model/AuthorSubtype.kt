package zendesk.conversationkit.android.model

import kotlinx.serialization.Serializable

/**
 * A refinement of the author, such as an AI agent of the business.
 */
@Serializable
enum class AuthorSubtype {
    AI
}
