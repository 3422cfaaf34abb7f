package conversation

import conversation.items.LoadMoreItem

/**
 * Called when the conversations list's load-more row is tapped.
 */
fun interface LoadMoreHandler {
    fun invoke(item: LoadMoreItem)
}
