/*
 * Encodes and decodes MessageDto by hand through kotlinx.serialization's generated-serializer
 * contract. The descriptor lists 27 elements whose positions equal the MessageDto constructor
 * order, and childSerializers, serialize and deserialize all address fields by those positions.
 * The list and map fields borrow their serializers from MessageDto.childSerializers at the
 * matching index. serialize writes every element in order, while deserialize accepts elements in
 * any order, records each one in a bitmask and builds a MessageDto only if all 27 were seen. The
 * file-level suppressions allow use of the library's internal serializers and helpers and the
 * unchecked casts from KSerializer<*>.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(InternalSerializationApi::class)

package rest.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.DoubleSerializer
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * A singleton, so the descriptor is built once and shared by every call. Implementing
 * GeneratedSerializer lets the descriptor obtain element serializers through childSerializers.
 */
internal object MessageDtoSerializer : GeneratedSerializer<MessageDto>
{
  /**
   * The count 27 sizes the element table and must equal the addElement calls below. Passing this
   * lets the descriptor take element descriptors from childSerializers, so that array's order must
   * match as well.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor( "zendesk.conversationkit.android.internal.rest.model.MessageDto", this, 27 ).apply {
    // Every element is declared non-optional, even the nullable ones, so deserialize counts a
    // nullable field as present only if the decoder reports it, even with a null value. The wire
    // name _id is set here directly.
    addElement( name = "_id", isOptional = false )
    addElement( name = "authorId", isOptional = false )
    addElement( name = "role", isOptional = false )
    addElement( name = "subroles", isOptional = false )
    addElement( name = "name", isOptional = false )
    addElement( name = "avatarUrl", isOptional = false )
    addElement( name = "received", isOptional = false )
    addElement( name = "type", isOptional = false )
    addElement( name = "text", isOptional = false )
    addElement( name = "textFallback", isOptional = false )
    addElement( name = "altText", isOptional = false )
    addElement( name = "payload", isOptional = false )
    addElement( name = "metadata", isOptional = false )
    addElement( name = "mediaUrl", isOptional = false )
    addElement( name = "mediaType", isOptional = false )
    addElement( name = "mediaSize", isOptional = false )
    addElement( name = "coordinates", isOptional = false )
    addElement( name = "location", isOptional = false )
    addElement( name = "actions", isOptional = false )
    addElement( name = "items", isOptional = false )
    addElement( name = "displaySettings", isOptional = false )
    addElement( name = "blockChatInput", isOptional = false )
    addElement( name = "fields", isOptional = false )
    addElement( name = "quotedMessageId", isOptional = false )
    addElement( name = "source", isOptional = false )
    addElement( name = "attachmentId", isOptional = false )
    addElement( name = "htmlText", isOptional = false )
  }

  /**
   * Returns one serializer per element in descriptor order. The five non-nullable properties at 0,
   * 1, 2, 6 and 7 get plain serializers, and all the others are wrapped with .nullable so their
   * element descriptors report them as nullable. Slots 3, 12, 18, 19 and 22 are cast back to
   * concrete types because the source array only stores KSerializer<*>?.
   */
  override fun childSerializers(): Array<KSerializer<*>> {
    return arrayOf(
      StringSerializer,
      StringSerializer,
      StringSerializer,
      ( MessageDto.childSerializers[ 3 ] as KSerializer<List<String>> ).nullable,
      StringSerializer.nullable,
      StringSerializer.nullable,
      DoubleSerializer,
      StringSerializer,
      StringSerializer.nullable,
      StringSerializer.nullable,
      StringSerializer.nullable,
      StringSerializer.nullable,
      ( MessageDto.childSerializers[ 12 ] as KSerializer<Map<String, Any>> ).nullable,
      StringSerializer.nullable,
      StringSerializer.nullable,
      LongSerializer.nullable,
      CoordinatesDtoSerializer.nullable,
      LocationDtoSerializer.nullable,
      ( MessageDto.childSerializers[ 18 ] as KSerializer<List<ActionDto>> ).nullable,
      ( MessageDto.childSerializers[ 19 ] as KSerializer<List<MessageItemDto>> ).nullable,
      DisplaySettingsDtoSerializer.nullable,
      BooleanSerializer.nullable,
      ( MessageDto.childSerializers[ 22 ] as KSerializer<List<MessageFieldDto>> ).nullable,
      StringSerializer.nullable,
      MessageSourceDtoSerializer.nullable,
      StringSerializer.nullable,
      StringSerializer.nullable,
    )
  }

  /**
   * MessageDto has no type parameters, so there are no serializers to supply.
   */
  override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

  /**
   * Writes all 27 elements in index order, null ones included. encodeNullableSerializableElement
   * passes nulls on to the format, so with Json's default settings a message whose text is null
   * still produces a text key with a null value.
   */
  override fun serialize( encoder: Encoder, value: MessageDto ) {
    // Every element write must sit between this call and the endStructure at the end.
    val out0 = encoder.beginStructure( descriptor )
    // This is the same array childSerializers draws from, so list and map fields are written with
    // identical serializers.
    val set0 = MessageDto.childSerializers

    // Non-nullable strings use the primitive element call, which writes the value without any null
    // handling.
    out0.encodeStringElement( descriptor, 0, value.id )
    out0.encodeStringElement( descriptor, 1, value.authorId )
    out0.encodeStringElement( descriptor, 2, value.role )
    // encodeNullableSerializableElement does the null check itself, so the plain list serializer
    // from slot 3 is passed rather than its .nullable form.
    out0.encodeNullableSerializableElement( descriptor, 3, set0[ 3 ] as KSerializer<List<String>>, value.subroles )
    out0.encodeNullableSerializableElement( descriptor, 4, StringSerializer, value.name )
    out0.encodeNullableSerializableElement( descriptor, 5, StringSerializer, value.avatarUrl )
    out0.encodeDoubleElement( descriptor, 6, value.received )
    out0.encodeStringElement( descriptor, 7, value.type )
    out0.encodeNullableSerializableElement( descriptor, 8, StringSerializer, value.text )
    out0.encodeNullableSerializableElement( descriptor, 9, StringSerializer, value.textFallback )
    out0.encodeNullableSerializableElement( descriptor, 10, StringSerializer, value.altText )
    out0.encodeNullableSerializableElement( descriptor, 11, StringSerializer, value.payload )
    out0.encodeNullableSerializableElement( descriptor, 12, set0[ 12 ] as KSerializer<Map<String, Any>>, value.metadata )
    out0.encodeNullableSerializableElement( descriptor, 13, StringSerializer, value.mediaUrl )
    out0.encodeNullableSerializableElement( descriptor, 14, StringSerializer, value.mediaType )
    out0.encodeNullableSerializableElement( descriptor, 15, LongSerializer, value.mediaSize )
    out0.encodeNullableSerializableElement( descriptor, 16, CoordinatesDtoSerializer, value.coordinates )
    out0.encodeNullableSerializableElement( descriptor, 17, LocationDtoSerializer, value.location )
    out0.encodeNullableSerializableElement( descriptor, 18, set0[ 18 ] as KSerializer<List<ActionDto>>, value.actions )
    out0.encodeNullableSerializableElement( descriptor, 19, set0[ 19 ] as KSerializer<List<MessageItemDto>>, value.items )
    out0.encodeNullableSerializableElement( descriptor, 20, DisplaySettingsDtoSerializer, value.displaySettings )
    out0.encodeNullableSerializableElement( descriptor, 21, BooleanSerializer, value.blockChatInput )
    out0.encodeNullableSerializableElement( descriptor, 22, set0[ 22 ] as KSerializer<List<MessageFieldDto>>, value.fields )
    out0.encodeNullableSerializableElement( descriptor, 23, StringSerializer, value.quotedMessageId )
    out0.encodeNullableSerializableElement( descriptor, 24, MessageSourceDtoSerializer, value.source )
    out0.encodeNullableSerializableElement( descriptor, 25, StringSerializer, value.attachmentId )
    out0.encodeNullableSerializableElement( descriptor, 26, StringSerializer, value.htmlText )

    out0.endStructure( descriptor )
  }

  /**
   * Reads elements in whatever order the decoder reports them, stores each one in its own holder
   * and sets bit i of bits0 for element i. After DECODE_DONE the mask must equal 0x7ffffff, bits 0
   * through 26, or a missing-field exception is thrown. Only then is MessageDto constructed.
   */
  override fun deserialize( decoder: Decoder ): MessageDto {
    val in0 = decoder.beginStructure( descriptor )
    val set0 = MessageDto.childSerializers
    var flow0 = true
    // Bitmask of the elements seen so far. The 27 elements use bits 0 to 26, so they fit in one
    // Int.
    var bits0 = 0
    // Holders start null even for non-nullable fields. The mask check decides whether a field was
    // present, not the holder's value.
    var v00: String? = null
    var v01: String? = null
    var v02: String? = null
    var v03: List<String>? = null
    var v04: String? = null
    var v05: String? = null
    // A primitive start value is needed for the Double. 0.0 never reaches the constructor, because
    // an absent received leaves bit 6 clear and fails the mask check.
    var v06 = 0.0
    var v07: String? = null
    var v08: String? = null
    var v09: String? = null
    var v010: String? = null
    var v011: String? = null
    var v012: Map<String, Any>? = null
    var v013: String? = null
    var v014: String? = null
    var v015: Long? = null
    var v016: CoordinatesDto? = null
    var v017: LocationDto? = null
    var v018: List<ActionDto>? = null
    var v019: List<MessageItemDto>? = null
    var v020: DisplaySettingsDto? = null
    var v021: Boolean? = null
    var v022: List<MessageFieldDto>? = null
    var v023: String? = null
    var v024: MessageSourceDto? = null
    var v025: String? = null
    var v026: String? = null

    // A repeated element is decoded again and overwrites its holder. Its bit is already set, so
    // duplicates raise no error.
    while( flow0 ) {
      // Any index other than 0 to 26 or DECODE_DONE falls to the else branch and throws
      // UnknownFieldException.
      when( val i0 = in0.decodeElementIndex( descriptor ) ) {
        CompositeDecoder.DECODE_DONE -> flow0 = false
        0 -> {
          v00 = in0.decodeStringElement( descriptor, 0 )
          // Each bit is 1 shl index: element 0 sets 1, element 2 sets 4 and element 6 sets 64.
          bits0 = bits0 or 1
        }
        1 -> {
          v01 = in0.decodeStringElement( descriptor, 1 )
          bits0 = bits0 or 2
        }
        2 -> {
          v02 = in0.decodeStringElement( descriptor, 2 )
          bits0 = bits0 or 4
        }
        3 -> {
          // The result may be null when the input carries an explicit null, and bit 3 is still
          // set, because presence and nullness are tracked separately. The current holder is
          // passed in as the previous value.
          v03 = in0.decodeNullableSerializableElement( descriptor, 3, set0[ 3 ] as KSerializer<List<String>>,  v03 )
          bits0 = bits0 or 8
        }
        4 -> {
          v04 = in0.decodeNullableSerializableElement( descriptor, 4, StringSerializer,  v04 )
          bits0 = bits0 or 16
        }
        5 -> {
          v05 = in0.decodeNullableSerializableElement( descriptor, 5, StringSerializer,  v05 )
          bits0 = bits0 or 32
        }
        6 -> {
          v06 = in0.decodeDoubleElement( descriptor, 6  )
          bits0 = bits0 or 64
        }
        7 -> {
          v07 = in0.decodeStringElement( descriptor, 7 )
          bits0 = bits0 or 128
        }
        8 -> {
          v08 = in0.decodeNullableSerializableElement( descriptor, 8, StringSerializer,  v08 )
          bits0 = bits0 or 256
        }
        9 -> {
          v09 = in0.decodeNullableSerializableElement( descriptor, 9, StringSerializer,  v09 )
          bits0 = bits0 or 512
        }
        10 -> {
          v010 = in0.decodeNullableSerializableElement( descriptor, 10, StringSerializer,  v010 )
          bits0 = bits0 or 1024
        }
        11 -> {
          v011 = in0.decodeNullableSerializableElement( descriptor, 11, StringSerializer,  v011 )
          bits0 = bits0 or 2048
        }
        12 -> {
          // The map's values are typed Any and are resolved at runtime by the contextual
          // serializer in slot 12.
          v012 = in0.decodeNullableSerializableElement( descriptor, 12, set0[ 12 ] as KSerializer<Map<String, Any>>,  v012 )
          bits0 = bits0 or 4096
        }
        13 -> {
          v013 = in0.decodeNullableSerializableElement( descriptor, 13, StringSerializer,  v013 )
          bits0 = bits0 or 8192
        }
        14 -> {
          v014 = in0.decodeNullableSerializableElement( descriptor, 14, StringSerializer,  v014 )
          bits0 = bits0 or 16384
        }
        15 -> {
          v015 = in0.decodeNullableSerializableElement( descriptor, 15, LongSerializer,  v015 )
          bits0 = bits0 or 32768
        }
        16 -> {
          v016 = in0.decodeNullableSerializableElement( descriptor, 16, CoordinatesDtoSerializer,  v016 )
          bits0 = bits0 or 65536
        }
        17 -> {
          v017 = in0.decodeNullableSerializableElement( descriptor, 17, LocationDtoSerializer,  v017 )
          bits0 = bits0 or 131072
        }
        18 -> {
          v018 = in0.decodeNullableSerializableElement( descriptor, 18, set0[ 18 ] as KSerializer<List<ActionDto>>,  v018 )
          bits0 = bits0 or 262144
        }
        19 -> {
          v019 = in0.decodeNullableSerializableElement( descriptor, 19, set0[ 19 ] as KSerializer<List<MessageItemDto>>,  v019 )
          bits0 = bits0 or 524288
        }
        20 -> {
          v020 = in0.decodeNullableSerializableElement( descriptor, 20, DisplaySettingsDtoSerializer,  v020 )
          bits0 = bits0 or 1048576
        }
        21 -> {
          v021 = in0.decodeNullableSerializableElement( descriptor, 21, BooleanSerializer,  v021 )
          bits0 = bits0 or 2097152
        }
        22 -> {
          v022 = in0.decodeNullableSerializableElement( descriptor, 22, set0[ 22 ] as KSerializer<List<MessageFieldDto>>,  v022 )
          bits0 = bits0 or 4194304
        }
        23 -> {
          v023 = in0.decodeNullableSerializableElement( descriptor, 23, StringSerializer,  v023 )
          bits0 = bits0 or 8388608
        }
        24 -> {
          v024 = in0.decodeNullableSerializableElement( descriptor, 24, MessageSourceDtoSerializer,  v024 )
          bits0 = bits0 or 16777216
        }
        25 -> {
          v025 = in0.decodeNullableSerializableElement( descriptor, 25, StringSerializer,  v025 )
          bits0 = bits0 or 33554432
        }
        26 -> {
          v026 = in0.decodeNullableSerializableElement( descriptor, 26, StringSerializer,  v026 )
          // htmlText is the last element. 67108864 is 1 shl 26, the top bit of the 0x7ffffff mask.
          bits0 = bits0 or 67108864
        }
        else -> throw UnknownFieldException( i0 )
      }
    }

    in0.endStructure( descriptor )

    // All 27 elements are required
    if( ( bits0 and 0x7ffffff ) != 0x7ffffff ) {
      // throwMissingFieldException compares bits0 with the goal mask and names each unset element
      // from the descriptor. For example, input lacking received and htmlText leaves bits0 =
      // 0x3ffffbf with bits 6 and 26 clear, and the exception lists both names.
      throwMissingFieldException( bits0, 0x7ffffff, descriptor )
    }

    // The mask check guarantees that elements 0, 1, 2 and 7 were decoded as non-null strings, so
    // the !! on those holders cannot throw. The nullable holders keep whatever value the input
    // gave, which may be null.
    return MessageDto(
      v00!!, //id
      v01!!, //authorId
      v02!!, //role
      v03, //subroles
      v04, //name
      v05, //avatarUrl
      v06, //received
      v07!!, //type
      v08, //text
      v09, //textFallback
      v010, //altText
      v011, //payload
      v012, //metadata
      v013, //mediaUrl
      v014, //mediaType
      v015, //mediaSize
      v016, //coordinates
      v017, //location
      v018, //actions
      v019, //items
      v020, //displaySettings
      v021, //blockChatInput
      v022, //fields
      v023, //quotedMessageId
      v024, //source
      v025, //attachmentId
      v026, //htmlText
    )
  }
}
