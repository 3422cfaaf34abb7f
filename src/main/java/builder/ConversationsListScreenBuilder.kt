package builder

/**
 * Collects the conversations list screen's callbacks and initial state before
 * ConversationsListScreenDependencies is made from it; every value is cast there.
 */
class ConversationsListScreenBuilder {
    @JvmField var onRefresh: Any? = null
    @JvmField var onLoadMore: Any? = null
    @JvmField var onDismiss: Any? = null
    @JvmField var onCreateNew: Any? = null
    @JvmField var onPermissionGranted: Any? = null
    @JvmField var onErrorAction: Any? = null
    @JvmField var onConversationSelected: Any? = null
    @JvmField var onItemSelected: Any? = null
    @JvmField var extensionState: Any? = null
}
