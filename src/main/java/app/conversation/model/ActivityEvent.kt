package app.conversation.model

import java.time.LocalDateTime
import zendesk.conversationkit.android.internal.faye.u_2
import zendesk.conversationkit.android.model.ActivityData
import zendesk.conversationkit.android.model.AuthorType

/**
 * Represents an activity event of a conversation.
 */
internal data class ActivityEvent(
    val conversationId: String,
    val activityData: ActivityData?,
    val userId: String?,
    val userName: String?,
    val userAvatarUrl: String?,
    val role: AuthorType?,
    val lastRead: LocalDateTime?,
    val responseTime: u_2?,
    val queuePosition: Long?,
    val lowestQueuePosition: Long?
)
