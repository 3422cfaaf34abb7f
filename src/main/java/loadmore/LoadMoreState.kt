/*
 * Immutable state for a load-more row: status, retry text, and progress bar and retry text colors.
 */
package loadmore

import androidx.annotation.ColorInt
import zendesk.ui.android.common.loadmore.LoadMoreState.LoadMoreStatus

data class LoadMoreState(
    val failedRetryText: String?,
    @ColorInt val progressBarColor: Int,
    @ColorInt val failedRetryTextColor: Int,
    val status: LoadMoreStatus
)
