package uimodel

/** What a message shows: its placeholder media, title, text, the postback it answers and its attachments. */
data class MessageContent(
    val placeholderUrl: String?,
    val placeholderMediaType: String?,
    val title: String?,
    val messageText: String?,
    val postbackId: String?,
    val attachments: List<*>,
)
