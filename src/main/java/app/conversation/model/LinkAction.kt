/*
 * Models a link action on a message, serialized under the "link" name and typed LINK.
 */
package app.conversation.model

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import zendesk.conversationkit.android.model.MessageActionType

/**
 * The isDefault flag maps to the JSON key default.
 */
@Serializable
@SerialName("link")
data class LinkAction(
    override val id: String,
    val metadata: Map<String, @Contextual Any> = emptyMap(),
    val text: String,
    val uri: String,
    @SerialName("default") val isDefault: Boolean
) : MessageAction(type = MessageActionType.LINK)
