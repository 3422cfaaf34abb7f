package app.conversation.dispatch

import app.message.model.CarouselContainer
import app.message.model.FileMessageContainer
import app.message.model.FormMessageContainer
import app.message.model.ImageMessageContainer
import app.message.model.MessageContainer
import app.message.model.MessageItem
import inapp.InAppManager
import query.QueryParams
import selection.WhereClause

// The parts of other classes that ConversationLambda's branches read under their own names: the
// push module's local repository (an InAppManager built from a context, the SDK instance and its
// storage) and a message row's status and message.

/** The SDK instance the push repository was built for. */
internal val InAppManager.sdk: Any?
    get() = secondary

/** The push repository's storage (a preferences.PreferenceStore). */
internal val InAppManager.store: Any?
    get() = tertiary

/** Whether the push inbox (the MESSAGES table) holds a message of the campaign [campaignId]. */
internal fun InAppManager.containsCampaign(campaignId: String): Boolean {
    val cursor = (tertiary as preferences.PreferenceStore).database.query(
        "MESSAGES",
        QueryParams(arrayOf("campaign_id"), WhereClause(19, "campaign_id = ?", arrayOf(campaignId)), null, 1),
    ) ?: return false
    return cursor.use { it.moveToFirst() }
}

/** The status of the message a log row shows; null for a row without a message (a divider, quick replies, ...). */
internal val MessageItem.status: Any?
    get() = when (this) {
        is MessageContainer -> status
        is ImageMessageContainer -> status
        is FileMessageContainer -> status
        is FormMessageContainer -> status
        is CarouselContainer -> status
        else -> null
    }

/** The message a log row shows; null for a row without one. */
internal val MessageItem.message: Any?
    get() = when (this) {
        is MessageContainer -> message
        is ImageMessageContainer -> message
        is FileMessageContainer -> message
        is FormMessageContainer -> message
        is CarouselContainer -> message
        else -> null
    }
