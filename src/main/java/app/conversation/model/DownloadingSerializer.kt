/*
 * Reads and writes DownloadingStatus with the same two-element layout as the download-failed
 * serializer: a required statusType at index 0 and an optional id at index 1. Unlike that
 * serializer, decoding does not check for missing fields itself. It hands the seen mask and the
 * raw decoded values to the DownloadingStatus constructor.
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

@OptIn(InternalSerializationApi::class)
internal object DownloadingSerializer : GeneratedSerializer<DownloadingStatus> {
    override val descriptor: SerialDescriptor
    
    init {
        val serialDesc = PluginGeneratedSerialDescriptor("downloading", this, 2)
        serialDesc.addElement("statusType", false)
        serialDesc.addElement("id", true)
        descriptor = serialDesc
    }
    
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf<KSerializer<*>>(DownloadingStatus.serializers[0]!!, String.serializer())
    }
    
    override fun deserialize(decoder: Decoder): DownloadingStatus {
        var statusType: zendesk.conversationkit.android.model.MessageStatus.StatusType?
        var id: String?
        val desc = descriptor
        val input = decoder.beginStructure(desc)
        val serializers = DownloadingStatus.serializers
        statusType = null
        var cont = true
        // Bit 1 records statusType and bit 2 records id, so an input carrying both ends with seen
        // = 3.
        var seen = 0
        var index: Int
        id = null
        
        loop@ while (cont) {
            // Index -1 ends the loop, and any index other than 0 or 1 is rejected as an unknown
            // field.
            index = input.decodeElementIndex(desc)
            when (index) {
                -1 -> {
                    cont = false
                    continue@loop
                }
                0 -> {
                    statusType = input.decodeSerializableElement(desc, 0, serializers[0] as KSerializer<Any?>, statusType) as zendesk.conversationkit.android.model.MessageStatus.StatusType
                    seen = seen or 1
                }
                1 -> {
                    id = input.decodeStringElement(desc, 1)
                    seen = seen or 2
                }
                else -> throw UnknownFieldException(index)
            }
        }
        
        input.endStructure(desc)
        // Absent values stay null here, and the mask passed alongside them shows which were
        // present; for example, seen = 1 means id was missing.
        return DownloadingStatus(seen, statusType, id)
    }
    
    override fun serialize(encoder: Encoder, value: DownloadingStatus) {
        val id = value.id
        val desc = descriptor
        val output = encoder.beginStructure(desc)
        // Writes the inherited "statusType" element
        MessageStatus.`write$Self`(value, output, desc)
        
        // An id equal to "DOWNLOADING" is omitted unless the format encodes defaults.
        if (output.shouldEncodeElementDefault(desc, 1) || id != "DOWNLOADING")
            output.encodeStringElement(desc, 1, id)
        
        output.endStructure(desc)
    }
    
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }
}
