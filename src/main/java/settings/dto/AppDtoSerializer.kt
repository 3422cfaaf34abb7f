// The serializer relies on the plugin helpers of kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package settings.dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Reads and writes AppDto as a four-element structure. Each property has a fixed index, and the
 * descriptor, childSerializers, deserialize and serialize all use the same indices.
 */
@OptIn(InternalSerializationApi::class)
internal object AppDtoSerializer : GeneratedSerializer<AppDto> {

    /**
     * The last argument, 4, is the element count and must match the four addElement calls.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("zendesk.android.settings.internal.model.AppDto", this, 4).apply {
            // Elements are added in index order 0 to 3, none optional. Reordering them shifts
            // every index that the decode and encode branches rely on.
            addElement("_id", false)
            addElement("status", false)
            addElement("name", false)
            addElement("settings", false)
        }

    /**
     * Serializers listed in the same index order: three strings, then the nested settings
     * serializer.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            StringSerializer,
            StringSerializer,
            StringSerializer,
            AppSettingsDtoSerializer
        )
    }

    override fun deserialize(decoder: Decoder): AppDto {
        val composite: CompositeDecoder = decoder.beginStructure(descriptor)
        var decoding: Boolean
        // One bit per element: id 1, status 2, name 4, settings 8, so 0xf means all four were
        // read.
        var seenMask = 0
        var id: String? = null
        var status: String? = null
        var name: String? = null
        var settings: AppSettingsDto? = null
        decoding = true
        while (decoding) {
            // The decoder yields indices until -1 ends the structure. If an index comes twice, the
            // later value overwrites the earlier one.
            when (val i: Int = composite.decodeElementIndex(descriptor)) {
                -1 -> {
                    decoding = false
                }
                0 -> {
                    id = composite.decodeStringElement(descriptor, 0)
                    seenMask = seenMask or 1
                }
                1 -> {
                    status = composite.decodeStringElement(descriptor, 1)
                    seenMask = seenMask or 2
                }
                2 -> {
                    name = composite.decodeStringElement(descriptor, 2)
                    seenMask = seenMask or 4
                }
                3 -> {
                    // The current settings value is passed along as the previous value for this
                    // element.
                    settings = composite.decodeSerializableElement(descriptor, 3, AppSettingsDtoSerializer, settings)
                    seenMask = seenMask or 8
                }
                else -> {
                    // Any index outside 0 to 3, including other negative codes, aborts decoding.
                    throw UnknownFieldException(i)
                }
            }
        }
        composite.endStructure(descriptor)
        // All four elements are required
        if ((seenMask and 0xf) != 0xf) {
            // Example: with name absent the mask is 1 or 2 or 8 = 11, and 11 and 15 = 11, not 15,
            // so the element behind unset bit 4 is reported missing.
            throwMissingFieldException(seenMask, 0xf, descriptor)
        }
        // The assertions hold because each bit is set only right after its variable is assigned.
        return AppDto(id!!, status!!, name!!, settings!!)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray<KSerializer<*>>()
    }

    /**
     * Writes all four elements in index order, with settings going through the same nested
     * serializer used to read it.
     */
    override fun serialize(encoder: Encoder, value: AppDto) {
        val composite: CompositeEncoder = encoder.beginStructure(descriptor)
        composite.encodeStringElement(descriptor, 0, value.id)
        composite.encodeStringElement(descriptor, 1, value.status)
        composite.encodeStringElement(descriptor, 2, value.name)
        composite.encodeSerializableElement(descriptor, 3, AppSettingsDtoSerializer, value.settings)
        composite.endStructure(descriptor)
    }
}
