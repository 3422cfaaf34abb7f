package quickreply

/** One option of the quick-reply row: the reply's id and the text its button shows. */
data class QuickReplyOption(val id: String, val text: String)
