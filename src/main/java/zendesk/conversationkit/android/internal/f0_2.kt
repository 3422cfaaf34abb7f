package zendesk.conversationkit.android.internal

/** A result of the conversation kit that its effect mapper turns into a d_2 event; [a] gives what it carries. */
class f0_2(private val value: Any?) {
    fun a(): Any? = value
}
