/*
 * A list entry pairing an id with replies whose element type is unchecked.
 */
package app.message.model

data class QuickReply(
    val id: String,
    val replies: List<*>
) : MessageItem()
