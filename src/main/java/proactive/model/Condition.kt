/*
 * Keeps a campaign path's condition as raw JSON and serialises it without a wrapper object.
 */
package proactive.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonElement

/**
 * The rule of a campaign path, kept as the JSON expression that the path's zrlVersion describes.
 */
@Serializable(with = ConditionSerializer::class)
data class Condition(val expression: JsonElement)

object ConditionSerializer : KSerializer<Condition> {
    /**
     * With JsonElement's descriptor, the condition is the bare expression on the wire, such as
     * {"a":1} rather than {"expression":{"a":1}}.
     */
    override val descriptor: SerialDescriptor = JsonElement.serializer().descriptor

    override fun serialize(encoder: Encoder, value: Condition) =
        encoder.encodeSerializableValue(JsonElement.serializer(), value.expression)

    /**
     * Any JSON value decodes, so no expression shape is checked here.
     */
    override fun deserialize(decoder: Decoder): Condition =
        Condition(decoder.decodeSerializableValue(JsonElement.serializer()))
}
