package quickreply

/** What the quick-reply row shows: its options, in order, and the colours of their buttons and text. */
data class QuickReplyState(
    val options: List<QuickReplyOption> = emptyList(),
    val color: Int = 0,
    val textColor: Int = 0,
)
