package app.conversation.model

import kotlinx.serialization.KSerializer

/**
 * The serializer of a carousel or list item.
 */
object MessageItemSerializer : KSerializer<MessageItem> by MessageItem.serializer()
