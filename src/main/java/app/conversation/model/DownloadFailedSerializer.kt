/*
 * Reads and writes DownloadFailed as a two-element structure: a required inherited statusType and
 * an optional id. The descriptor built in init is shared by both directions and fixes element
 * indexes 0 and 1. Decoding accepts the elements in any order and records each one it sees in a
 * bit mask. It then checks that mask before building the object.
 */
package app.conversation.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object DownloadFailedSerializer : GeneratedSerializer<DownloadFailed> {
    override val descriptor: SerialDescriptor
    
    init {
        val serialDesc = PluginGeneratedSerialDescriptor("download_failed", this, 2)
        serialDesc.addElement("statusType", false)
        serialDesc.addElement("id", true)
        descriptor = serialDesc
    }
    
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf<KSerializer<*>>(DownloadFailed.serializers[0]!!, String.serializer())
    }
    
    override fun deserialize(decoder: Decoder): DownloadFailed {
        var statusType: zendesk.conversationkit.android.model.MessageStatus.StatusType?
        var id: String?
        val desc = descriptor
        val input = decoder.beginStructure(desc)
        val serializers = DownloadFailed.serializers
        statusType = null
        var cont = true
        // Bit 1 marks statusType as seen and bit 2 marks id, so input carrying only statusType
        // leaves seen = 1.
        var seen = 0
        var index: Int
        id = null
        
        loop@ while (cont) {
            // Index -1 means the decoder has no more elements; 0 and 1 follow the order the
            // elements were added to the descriptor.
            index = input.decodeElementIndex(desc)
            when (index) {
                -1 -> {
                    cont = false
                    continue@loop
                }
                0 -> {
                    statusType = input.decodeSerializableElement(desc, 0,
                        serializers[0] as KSerializer<Any?>, statusType) as zendesk.conversationkit.android.model.MessageStatus.StatusType
                    seen = seen or 1
                }
                1 -> {
                    id = input.decodeStringElement(desc, 1)
                    seen = seen or 2
                }
                else -> {
                    throw UnknownFieldException(index)
                }
            }
        }
        
        input.endStructure(desc)
        // "statusType" is required; a missing "id" falls back to its default
        if (1 != (seen and 1)) {
            throwMissingFieldException(seen, 1, desc)
        }
        // The decoded statusType is not passed on, because the constructor sets it. With seen = 1
        // the id becomes "DOWNLOAD_FAILED"; with seen = 3 the decoded id is used.
        return DownloadFailed(if (seen and 2 == 0) "DOWNLOAD_FAILED" else id!!)
    }
    
    override fun serialize(encoder: Encoder, value: DownloadFailed) {
        val id = value.id
        val desc = descriptor
        val output = encoder.beginStructure(desc)
        // Writes the inherited "statusType" element
        MessageStatus.`write$Self`(value, output, desc)
        
        // An id equal to its default is skipped unless the format asks for defaults to be written,
        // and decoding then restores it.
        if (output.shouldEncodeElementDefault(desc, 1) || id != "DOWNLOAD_FAILED")
            output.encodeStringElement(desc, 1, id)
        
        output.endStructure(desc)
    }
    
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }
}
