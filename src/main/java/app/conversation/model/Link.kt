/*
 * Declares the link message action, serialized under the type name "link", with metadata that
 * defaults to an empty map when it is absent from input.
 */
package app.conversation.model

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import zendesk.conversationkit.android.model.MessageActionType

/**
 * Metadata values are resolved through the contextual serializer lookup for Any, which the
 * format's serializers module has to provide.
 */
@Serializable
@SerialName("link")
internal data class Link(
    override val id: String,
    val metadata: Map<String, @Contextual Any> = emptyMap(),
    val text: String,
    val uri: String,
    val default: Boolean,
) : MessageAction(type = MessageActionType.LINK)
