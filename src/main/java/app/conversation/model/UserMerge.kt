/*
 * Holds the surviving app user id, a user id and a reason for a user merge.
 */
package app.conversation.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name is the fully qualified conversationkit class name.
 */
@Serializable
@SerialName("zendesk.conversationkit.android.model.UserMerge")
data class UserMerge(
    val survivingAppUserId: String,
    val userId: String,
    val reason: String
)
