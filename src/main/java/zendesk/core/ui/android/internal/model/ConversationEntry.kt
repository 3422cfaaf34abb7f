package zendesk.core.ui.android.internal.model

/**
 * An entry of the conversations list; LoadMoreStatus is the state of its load-more row.
 */
interface ConversationEntry {

    /** Ordinals are read by the load-more mapping: loading, failed, none. */
    enum class LoadMoreStatus {
        LOADING,
        FAILED,
        NONE,
    }
}
