package zendesk.android.messaging

import android.app.Activity
import android.content.Context
import android.content.Intent
import zendesk.conversationkit.android.ConversationKit
import zendesk.messaging.android.internal.messagingscreen.MessagingActivity

/**
 * The messaging screens of an initialised instance: [b] shows them, [a] and [c] set and clear the
 * tags that the next conversation created is sent with.
 */
class Messaging internal constructor(
    private val conversationKit: ConversationKit,
    internal val dependencies: MessagingActivity.Dependencies
) {

    /** Opens the messaging screens; from a context that is not an activity they open in a new task. */
    fun b(context: Context) {
        MessagingActivity.dependencies = dependencies
        val intent = MessagingActivity.createIntent(context)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * Sets the conversation tags (null entries are dropped); they replace any set before and go
     * with the data of the next conversation created.
     */
    fun a(tags: List<String?>) {
        conversationKit.setConversationMetadata(mapOf(TAGS_KEY to tags.filterNotNull()))
    }

    /** Clears the conversation tags. */
    fun c() {
        conversationKit.setConversationMetadata(null)
    }

    private companion object {
        const val TAGS_KEY = "tags"
    }
}
