package app.callbacks

import analytics.bridge.MessagesDividerState
import app.events4.LoadMoreViewHolder
import app.message.model.LoadMore
import app.message.model.MessagesDivider
import loadmore.LoadMoreViewRendering
import zendesk.messaging.android.internal.model.LoadMoreStatus
import zendesk.ui.android.common.loadmore.LoadMoreState

/**
 * Rendering updates of the message log rows, picked by kind:
 * 28 shows a LoadMore item (second) in the row of the LoadMoreViewHolder (first);
 * 29 shows a MessagesDivider (first) with the divider state (second);
 * 30 hands the message row (second) to the log's handler of a failed message's tap (first), for the
 * failed message it is given.
 */
internal class LogMessageSupplier(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) : (Any?) -> Any? {

    override fun invoke(input: Any?): Any? = when (kind) {
        28 -> {
            val holder = first as LoadMoreViewHolder
            val item = second as LoadMore
            val rendering = input as LoadMoreViewRendering
            // A row that is not loading and has a retry text is a failed load.
            val status = when (item.status) {
                LoadMoreStatus.FOREGROUND_LOAD, LoadMoreStatus.BACKGROUND_LOAD -> LoadMoreState.LoadMoreStatus.LOADING
                LoadMoreStatus.NONE ->
                    if (item.failedRetryText != null) LoadMoreState.LoadMoreStatus.FAILED else LoadMoreState.LoadMoreStatus.NONE
            }
            LoadMoreViewRendering(
                rendering.state.copy(failedRetryText = item.failedRetryText, status = status),
                holder.loadMoreListener,
            )
        }
        30 -> (first as functions.Callback?)?.invoke(second)
        else -> {
            val divider = first as MessagesDivider
            val state = second as MessagesDividerState
            input as MessagesDividerState
            state.copy(text = divider.text.orEmpty())
        }
    }
}
