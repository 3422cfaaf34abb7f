package zendesk.messaging.android.internal.conversationscreen.conversationextension

/**
 * The conversation extension's data as ConversationLambda's extension branch reads it: its
 * colours ([b], read anew for each field), its url ([d]) and title ([e]). Nothing in the tree makes
 * one yet, so it only types that branch.
 */
internal interface p_2 {
    fun b(): Colors

    fun d(): Any?

    fun e(): Any?

    /** The extension's colours, one a field. */
    interface Colors {
        val a: Any?
        val i: Any?
        val j: Any?
        val k: Any?
        val m: Any?
    }
}
