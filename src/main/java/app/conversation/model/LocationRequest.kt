/*
 * Declares the location-request message action, which carries an id, text and optional metadata
 * and hands its serialization to LocationRequestSerializer.
 */
package app.conversation.model

import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import zendesk.conversationkit.android.model.MessageActionType

@Serializable(with = LocationRequestSerializer::class)
@SerialName("locationRequest")
internal data class LocationRequest(
    override val id: String,
    val metadata: Map<String, Any> = emptyMap(),
    val text: String,
) : MessageAction(type = MessageActionType.LOCATION_REQUEST) {
    companion object {
        /**
         * Element serializers are indexed like the descriptor: 0 is the action type and 2 is
         * metadata with contextual values, while 1 and 3 are null because
         * LocationRequestSerializer writes the id and text strings with String.serializer()
         * directly.
         */
        internal val serializers: Array<KSerializer<*>?> = arrayOf(
            MessageActionType.serializer(),
            null,
            MapSerializer(String.serializer(), ContextualSerializer(Any::class, null, emptyArray())),
            null,
        )
    }
}
