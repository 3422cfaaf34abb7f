package rendering

/**
 * Builds the state of a row of the conversations list (conversation.ConversationEntryState): its
 * [entry], what a tap on its [leading] and [trailing] side runs, the status of its load-more row
 * and the [action] that retries it.
 */
class ConversationsListRenderingBuilder {
    @JvmField var entry: Any? = null
    @JvmField var leading: Any? = null
    @JvmField var trailing: Any? = null
    @JvmField var loadMoreStatus: Any? = null
    @JvmField var action: Any? = null
}
