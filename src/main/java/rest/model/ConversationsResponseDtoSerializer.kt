/*
 * Decodes and encodes the five-field conversations response, tracking in a bit mask which elements
 * have arrived. Nested objects go through their own serializers, while the list and map elements
 * use the shared array from the DTO's companion, cast to their concrete types. Elements are
 * handled in whatever order the decoder reports them, and decoding fails with a missing-field
 * exception unless all five were seen. Encoding always writes all five in index order.
 */
package rest.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
internal object ConversationsResponseDtoSerializer : GeneratedSerializer<ConversationsResponseDto> {
    /**
     * Slots 1 and 4 must be non-null, because childSerializers and every cast site dereference
     * them.
     */
    private val serializers = ConversationsResponseDto.serializers
    /**
     * All five elements are declared required (false), and the 0x1f mask check in deserialize
     * enforces this.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("zendesk.conversationkit.android.internal.rest.model.ConversationsResponseDto", this, 5).apply {
        addElement("settings", false)
        addElement("conversations", false)
        addElement("conversationsPagination", false)
        addElement("appUser", false)
        addElement("appUsers", false)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        UserSettingsDtoSerializer,
        serializers[1]!!,
        ConversationsPaginationDtoSerializer,
        AppUserDtoSerializer,
        serializers[4]!!
    )

    override fun deserialize(decoder: Decoder): ConversationsResponseDto {
        // Bit n is set when element n is read: settings 0x01, conversations 0x02, pagination 0x04,
        // appUser 0x08 and appUsers 0x10. All five together give 0x1f.
        var bitMask0 = 0
        var settings: UserSettingsDto? = null
        var conversations: List<ConversationDto>? = null
        var conversationsPagination: ConversationsPaginationDto? = null
        var appUser: AppUserDto? = null
        var appUsers: Map<String, AppUserDto>? = null

        decoder.beginStructure(descriptor).run {
            loop@ while (true) {
                when (val i = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> {
                        // Passing the value read so far hands the decoder any earlier occurrence
                        // of the same element, so a repeated key need not start from nothing.
                        settings = decodeSerializableElement(descriptor, 0, deserializer = UserSettingsDtoSerializer, previousValue = settings)
                        bitMask0 = bitMask0 or 0x0001
                    }
                    1 -> {
                        // Unchecked cast: slot 1 is typed KSerializer<*> but holds
                        // ListSerializer(ConversationDto.serializer()).
                        conversations = decodeSerializableElement(descriptor, 1, deserializer = serializers[1] as KSerializer<List<ConversationDto>>, previousValue = conversations)
                        bitMask0 = bitMask0 or 0x0002
                    }
                    2 -> {
                        conversationsPagination = decodeSerializableElement(descriptor, 2, deserializer = ConversationsPaginationDtoSerializer, previousValue = conversationsPagination)
                        bitMask0 = bitMask0 or 0x0004
                    }
                    3 -> {
                        appUser = decodeSerializableElement(descriptor, 3, deserializer = AppUserDtoSerializer, previousValue = appUser)
                        bitMask0 = bitMask0 or 0x0008
                    }
                    4 -> {
                        appUsers = decodeSerializableElement(descriptor, 4, deserializer = serializers[4] as KSerializer<Map<String, AppUserDto>>, previousValue = appUsers)
                        bitMask0 = bitMask0 or 0x0010
                    }
                    else -> throw UnknownFieldException(i)
                }
            }
            endStructure(descriptor)
        }

        // Every required field must have been read
        if ((bitMask0 and 0x1f) != 0x1f) {
            throwMissingFieldException(bitMask0, 0x1f, descriptor)
        }
        // The !! assertions hold here because each bit is set only right after its variable has
        // been assigned.
        return ConversationsResponseDto(
            settings!!,
            conversations!!,
            conversationsPagination!!,
            appUser!!,
            appUsers!!
        )
    }

    override fun serialize(encoder: Encoder, value: ConversationsResponseDto) {
        encoder.beginStructure(descriptor).run {
            encodeSerializableElement(descriptor, 0, UserSettingsDtoSerializer, value.settings)
            // These are the same unchecked casts as in deserialize, so the companion array's slot
            // types must stay in step with the property types.
            encodeSerializableElement(descriptor, 1, serializers[1] as KSerializer<List<ConversationDto>>, value.conversations)
            encodeSerializableElement(descriptor, 2, ConversationsPaginationDtoSerializer, value.conversationsPagination)
            encodeSerializableElement(descriptor, 3, AppUserDtoSerializer, value.appUser)
            encodeSerializableElement(descriptor, 4, serializers[4] as KSerializer<Map<String, AppUserDto>>, value.appUsers)
            endStructure(descriptor)
        }
    }
}
