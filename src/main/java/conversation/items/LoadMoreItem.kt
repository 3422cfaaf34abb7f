package conversation.items

import androidx.annotation.ColorInt
import zendesk.core.ui.android.internal.model.ConversationEntry.LoadMoreStatus

/**
 * Item used to represent the load more status
 */
data class LoadMoreItem(
    override val id: String,
    @ColorInt val failedRetryTextColor: Int,
    @ColorInt val progressBarColor: Int,
    val status: LoadMoreStatus,
    val retryText: String
) : ConversationListEntry(null)
