package zendesk.ui.android.common.loadmore

/**
 * Holds the states of the load-more row.
 */
object LoadMoreState {

    enum class LoadMoreStatus {
        NONE, LOADING, FAILED
    }
}
