/*
 * Converts a ShareAction to a three-element structure and back, with metadata as the only optional
 * element. deserialize collects type, id and metadata in whatever order the decoder reports them,
 * setting bits 1, 2 and 4 in flags. It passes them to ShareAction's decoding constructor, which
 * demands type and id and substitutes an empty map for missing metadata. serialize writes the
 * inherited part through MessageAction.writeSelf, then the id, then metadata only when needed.
 * Element serializers come from ShareAction.serializers by descriptor index.
 */
package app.conversation.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import zendesk.conversationkit.android.model.MessageActionType

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
object ShareActionSerializer : GeneratedSerializer<ShareAction> {
    /**
     * Only metadata is marked optional, which matches the decoding constructor's handling of bit
     * 4.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("share", this, 3).apply {
        addElement("messageActionType", false)
        addElement("id", false)
        addElement("metadata", true)
    }

    /**
     * Fills the null id slot with String.serializer(). The !! asserts that the other two slots are
     * set.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val (actionTypeSerializer, _, metadataSerializer) = ShareAction.serializers
        return arrayOf(actionTypeSerializer!!, String.serializer(), metadataSerializer!!)
    }

    override fun deserialize(decoder: Decoder): ShareAction {

        val composite = decoder.beginStructure(descriptor)
        val (actionTypeSerializer, _, metadataSerializer) = ShareAction.serializers

        var flags = 0
        var actionType: MessageActionType? = null
        var id: String? = null
        var metadata: Map<String, Any>? = null

        var indexElement = 0

        loop@ while (true) {
            // A repeated element overwrites the earlier value, and for metadata the previous map
            // is handed to the map serializer.
            indexElement = composite.decodeElementIndex(descriptor)
            when (indexElement) {
                -1 -> break@loop
                0 -> {
                    actionType = composite.decodeSerializableElement(
                        descriptor, ShareAction.ACTION_TYPE_FIELD_INDEX,
                        actionTypeSerializer as KSerializer<MessageActionType>, actionType
                    )
                    flags = flags or 1
                }
                1 -> {
                    // The id is decoded as a plain string, without any serializer from the array.
                    id = composite.decodeStringElement(
                        descriptor, ShareAction.ID_FIELD_INDEX
                    )
                    flags = flags or 2
                }
                2 -> {
                    metadata = composite.decodeSerializableElement(
                        descriptor, ShareAction.METADATA_FIELD_INDEX,
                        metadataSerializer as KSerializer<Map<String, Any>>, metadata
                    )
                    flags = flags or 4
                }
                else -> throw UnknownFieldException(indexElement)
            }
        }

        composite.endStructure(descriptor)

        return ShareAction(
            seen = flags,
            messageActionType = actionType,
            id = id,
            metadata = metadata
        )
    }

    override fun serialize(encoder: Encoder, value: ShareAction) {
        val composite = encoder.beginStructure(descriptor)

        MessageAction.writeSelf(value, composite, descriptor)

        val id = value.id
        val metadata = value.metadata

        composite.encodeStringElement(descriptor, ShareAction.ID_FIELD_INDEX, id)
        // Empty metadata is skipped unless the format is set to encode defaults. On decoding, bit
        // 4 is then unset and an empty map is restored, so the round trip yields an equal action.
        if (composite.shouldEncodeElementDefault(descriptor, ShareAction.METADATA_FIELD_INDEX) ||
            metadata != emptyMap<String, Any>()
        ) {
            composite.encodeSerializableElement(
                descriptor, ShareAction.METADATA_FIELD_INDEX,
                ShareAction.serializers[ShareAction.METADATA_FIELD_INDEX] as KSerializer<Map<String, Any>>, metadata
            )
        }
        // endStructure must follow every element write, pairing with the beginStructure above.
        composite.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
