/*
 * Describes one item of a message, with its title, media, metadata, actions and display size.
 */
package app.conversation.model

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import zendesk.conversationkit.android.model.MessageItemSize

/**
 * Each action in the list is encoded and decoded by MessageActionSerializer.
 */
@Serializable
data class MessageItem(
    val title: String,
    val description: String?,
    val actions: List<@Serializable(with = MessageActionSerializer::class) MessageAction>,
    val size: MessageItemSize,
    val metadata: Map<String, @Contextual Any>?,
    val mediaUrl: String?,
    val mediaType: String?
)
