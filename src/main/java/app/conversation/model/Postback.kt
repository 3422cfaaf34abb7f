/*
 * Models a postback message action, serialized as "postback", whose metadata values are resolved
 * through contextual serializers. It replaces the data-class hashCode and toString with versions
 * that list the fields as id, metadata, text, payload, isLoading.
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

@SerialName("postback")
@Serializable
data class Postback(
    val isLoading: Boolean,
    override val id: String,
    val text: String,
    val payload: String,
    val metadata: Map<String, @Contextual Any> = emptyMap()
): MessageAction(MessageActionType.POSTBACK) {
    /**
     * Combines all five properties with the usual multiplier of 31, so instances that are equal
     * still hash equally.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + metadata.hashCode()
        result = 31 * result + text.hashCode()
        result = 31 * result + payload.hashCode()
        return 31 * result + isLoading.hashCode()
    }

    override fun toString(): String {
        return "Postback(id=$id, metadata=$metadata, text=$text, payload=$payload, isLoading=$isLoading)"
    }

    companion object {
        /**
         * Only two slots carry serializers: the action type's and a map with string keys and
         * contextual values.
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
