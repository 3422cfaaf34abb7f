package quickreply

/** What one quick-reply button shows: the option's id and text, in the row's colours. */
data class QuickReplyOptionState(
    val id: String = "",
    val text: String = "",
    val color: Int = 0,
    val textColor: Int = 0,
)
