package norlavo.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonElement

/**
 * A change of the recorded page: texts set, attributes set on nodes, nodes removed and added. A
 * screenshot is sent as an attribute change of the image node.
 */
@Serializable(with = AttributesDataSerializer::class)
internal data class AttributesData(
    val source: Int,
    val texts: List<Text>,
    val attributes: List<Attribute>,
    val removes: List<Any>,
    val adds: List<Attribute>,
    val discriminator: String = "attributes",
) : SessionEventData() {
    /** The text of node [id]. */
    @Serializable
    data class Text(val id: Int, val value: String?)

    /** Attribute values set on node [id]. */
    @Serializable(with = AttributeSerializer::class)
    data class Attribute(val id: Int, val attributes: Map<String, String?>) {
        companion object {
            val fieldSerializers: Array<KSerializer<*>?> =
                arrayOf(null, MapSerializer(String.serializer(), String.serializer().nullable))
        }
    }

    companion object {
        val fieldSerializers: Array<KSerializer<*>?> = arrayOf(
            null,
            ListSerializer(Text.serializer()),
            ListSerializer(AttributeSerializer),
            ListSerializer(JsonElement.serializer()),
            ListSerializer(AttributeSerializer),
            null,
        )
    }
}
