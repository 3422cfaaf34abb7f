package rendering

/**
 * Builds the state of a row of the conversations list (conversation.ConversationEntryState): its
 * [entry], what a tap on its [leading] and [trailing] side runs, the status of its load-more row
 * and the [action] that retries it. Made with the messaging graph's bindings (kind 20), it is the
 * graph's conversations list binding.
 */
class ConversationsListRenderingBuilder() : inject.Factory<Any?> {
    @JvmField var entry: Any? = null
    @JvmField var leading: Any? = null
    @JvmField var trailing: Any? = null
    @JvmField var loadMoreStatus: Any? = null
    @JvmField var action: Any? = null

    /** The bindings the conversations list binding is made from: sync, auth store, conversation kit, network config and upload handler. */
    @JvmField var bindings: List<inject.Provider<*>> = emptyList()

    @JvmField var kind: Int = 0

    constructor(
        sync: inject.Provider<*>,
        authStore: inject.Provider<*>,
        conversationKit: inject.Provider<*>,
        config: inject.Provider<*>,
        uploadHandler: inject.Provider<*>,
        kind: Int
    ) : this() {
        this.bindings = listOf(sync, authStore, conversationKit, config, uploadHandler)
        this.kind = kind
    }

    /** The messaging component makes it, but nothing asks it for its value, so what it gives is not known from a caller. */
    override fun get(): Any? {
        throw IllegalStateException("ConversationsListRenderingBuilder of kind $kind provides nothing")
    }
}
