package dto

/** A message as the server sends it: its [content]. */
class MessageDto(val content: Content) {
    /** The message's placeholder media (url and type), title, text and the postback it answers. */
    class Content(
        val placeholderUrl: String?,
        val placeholderMediaType: String?,
        val title: String?,
        val messageText: String?,
        val postbackId: String?,
    )
}
