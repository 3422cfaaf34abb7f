/*
 * Models a reply message action, serialized as "reply". It carries text, a payload, a nullable
 * icon URL and a metadata map whose values use contextual serializers.
 */
package app.conversation.model

import kotlinx.serialization.Contextual
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import zendesk.conversationkit.android.model.MessageActionType

@SerialName("reply")
@Serializable
data class Reply(
    override val id: String,
    val metadata: Map<String, @Contextual Any> = emptyMap(),
    val text: String,
    val iconUrl: String?,
    val payload: String
) : MessageAction(MessageActionType.REPLY) {
    companion object {
        /**
         * The non-null slots hold the action-type serializer and the string-keyed contextual map
         * serializer; the other slots are null.
         */
        val serializers = arrayOf<KSerializer<*>?>(
            MessageActionType.serializer(),
            null,
            MapSerializer(String.serializer(), ContextualSerializer(Any::class, null, emptyArray())),
            null,
            null,
            null
        )
    }
}
