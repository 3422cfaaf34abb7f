package adapters

import conversation.items.LoadMoreItem

/** A list adapter as its load-more row sees it: what a retry of that row runs. */
class MessageListAdapter(@JvmField val callback: ((LoadMoreItem) -> Unit)? = null)
