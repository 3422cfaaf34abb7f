/*
 * Describes a payment action on a message, with its amount, currency, link and purchase state,
 * typed as BUY.
 */
package app.conversation.model

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import zendesk.conversationkit.android.model.MessageActionBuyState
import zendesk.conversationkit.android.model.MessageActionType

/**
 * Metadata defaults to empty, and its values need a contextual serializer from the serializers
 * module.
 */
@Serializable
@SerialName("buy")
data class BuyMessageAction(
    override val id: String,
    val metadata: Map<String, @Contextual Any> = emptyMap(),
    val text: String,
    val uri: String,
    val amount: Long,
    val currency: String,
    val state: MessageActionBuyState
) : MessageAction(type = MessageActionType.BUY) {

    /**
     * Prints with a Buy prefix instead of the class name.
     */
    override fun toString(): String =
        "Buy(id=$id, metadata=$metadata, text=$text, uri=$uri, amount=$amount, currency=$currency, state=$state)"
}
