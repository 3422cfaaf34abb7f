/*
 * Encodes and decodes InAppStatEvent through the composite encoder API, using a descriptor with
 * element 0, "t", required and element 1, "cids", optional. Decoding records which elements were
 * seen in a bit mask and rejects input that lacks the timestamp. Encoding always writes the
 * timestamp but writes the id list only when it is non-empty or the format asks for defaults.
 */
package inapp.stats

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * The opt-in is needed because GeneratedSerializer and PluginGeneratedSerialDescriptor belong to
 * the internal serialization API.
 */
@OptIn(InternalSerializationApi::class)
internal object InAppStatEventSerializer : GeneratedSerializer<InAppStatEvent> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            serialName = "com.moengage.inapp.internal.model.stats.InAppStatEvent",
            generatedSerializer = InAppStatEventSerializer,
            elementsCount = 2,
        ).apply {
            addElement("t", isOptional = false)
            addElement("cids", isOptional = true)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        // The list serializer is taken from the data class's shared lazy array, so it is built
        // once and reused.
        return arrayOf(String.serializer(), InAppStatEvent.childSerializers[1]!!.value as KSerializer<*>)
    }

    override fun deserialize(decoder: Decoder): InAppStatEvent {
        val localDsc = this.descriptor
        val local = decoder.beginStructure(localDsc)
        val childSerializers = InAppStatEvent.childSerializers
        var timeStamp: String? = null
        var isMissingField = true
        var progress = 0
        var campaignIds: List<String>? = null
        // Elements may arrive in any order, and the loop runs until the decoder reports
        // DECODE_DONE.
        while (isMissingField) {
            val index = local.decodeElementIndex(localDsc)
            when (index) {
                CompositeDecoder.DECODE_DONE -> {
                    isMissingField = false
                }
                0 -> {
                    timeStamp = local.decodeStringElement(localDsc, 0)
                    // Bit 1 marks the timestamp as seen and bit 2 the campaign ids.
                    progress = progress or 1
                }
                1 -> {
                    // The earlier campaignIds is handed back to the decoder as the previous value
                    // when "cids" appears more than once.
                    campaignIds = local.decodeSerializableElement(localDsc, 1, childSerializers[1]!!.value as KSerializer<List<String>>, campaignIds)
                    progress = progress or 2
                }
                else -> throw UnknownFieldException(index)
            }
        }
        local.endStructure(localDsc)
        // The timestamp is required; missing campaign ids fall back to an empty list.
        if ((progress and 1) != 1) {
            // For input holding only "cids", progress is 2, and 2 and 1 is 0, so this throws a
            // missing-field error for "t".
            throwMissingFieldException(progress, 1, localDsc)
        }
        // The progress check above ensures timeStamp was assigned before the !! is evaluated.
        return InAppStatEvent(
            timeStamp = timeStamp!!,
            campaignIds = (campaignIds ?: emptyList()),
        )
    }

    override fun serialize(encoder: Encoder, value: InAppStatEvent) {
        val localDsc = this.descriptor
        val local = encoder.beginStructure(localDsc)
        val childSerializers = InAppStatEvent.childSerializers
        val timeStamp = value.timeStamp
        val campaignIds = value.campaignIds
        local.encodeStringElement(localDsc, 0, timeStamp)
        // Any empty list equals emptyList, so an event with no campaign ids omits "cids" unless
        // the format requests defaults, while ["a"] is always written.
        if (local.shouldEncodeElementDefault(localDsc, 1) || campaignIds != emptyList<String>()) {
            local.encodeSerializableElement(localDsc, 1, childSerializers[1]!!.value as KSerializer<List<String>>, campaignIds)
        }
        local.endStructure(localDsc)
    }
}
