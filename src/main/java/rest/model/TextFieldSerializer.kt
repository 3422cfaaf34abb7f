/*
 * Maps TextDto to and from a five-element structure of strings: a response type, id, name, label
 * and the field's text. deserialize takes elements in the order the decoder reports them and marks
 * each one in a bitmask. It fails with a missing-field error unless all five elements are present,
 * while serialize writes the five elements in index order.
 */
package rest.model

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
internal object TextFieldSerializer : GeneratedSerializer<TextDto> {
  override val descriptor: SerialDescriptor = object : PluginGeneratedSerialDescriptor("text", this, 5) {
    init {
      addElement("sendFieldResponseType")
      addElement("_id")
      addElement("name")
      addElement("label")
      addElement("text")
    }
  }

  /**
   * The order here must match the descriptor's element indices, 0 to 4.
   */
  override fun childSerializers(): Array<KSerializer<*>> {
    return arrayOf(String.serializer(), String.serializer(), String.serializer(), String.serializer(),
    	String.serializer())
  }

  public override fun deserialize(decoder: Decoder): TextDto {
    val descriptor: SerialDescriptor = this.descriptor
    val local = decoder.beginStructure(this.descriptor)
    var index = -1
    // Bit n marks element n as read, so 31 means all five are present. A missing text element
    // leaves 15, which triggers the missing-field error below.
    var seen = 0
    var textSendFieldResponseType: String? = null
    var idLabel: String? = null
    var nameLabel: String? = null
    var labelLabel: String? = null
    var textLabel: String? = null
    var read = true
    while (read) {
      index = local.decodeElementIndex(descriptor)
      when (index) {
        -1 -> {
          read = false
        }
        0 -> {
          // The response type is required on input, but it is not passed to the TextDto
          // constructor.
          textSendFieldResponseType = local.decodeStringElement(descriptor, 0)
          seen = seen or 1
        }
        1 -> {
          idLabel = local.decodeStringElement(descriptor, 1)
          seen = seen or 2
        }
        2 -> {
          nameLabel = local.decodeStringElement(descriptor, 2)
          seen = seen or 4
        }
        3 -> {
          labelLabel = local.decodeStringElement(descriptor, 3)
          seen = seen or 8
        }
        4 -> {
          textLabel = local.decodeStringElement(descriptor, 4)
          seen = seen or 16
        }
        else -> {
          // An index outside 0 to 4 means the decoder reported an element that this descriptor
          // does not declare.
          throw UnknownFieldException(index)
        }
      }
    }
    local.endStructure(descriptor)
    // All five elements are required
    if (seen != 31) throwMissingFieldException(seen, 31, descriptor)
    // These assertions cannot fail, since seen equal to 31 means every field was read.
    return TextDto(idLabel!!,
    	nameLabel!!,
    	labelLabel!!,
    	textLabel!!)
  }

  override fun serialize(encoder: Encoder, obj: TextDto) {
    var local = encoder.beginStructure(this.descriptor)
    // Element 0 is the type field of TextValue; element 4 ("text") is the text of the field.
    local.encodeStringElement(this.descriptor, 0, (obj as TextValue).text)
    local.encodeStringElement(this.descriptor, 1, obj.id)
    local.encodeStringElement(this.descriptor, 2, obj.name)
    local.encodeStringElement(this.descriptor, 3, obj.label)
    local.encodeStringElement(this.descriptor, 4, obj.text)
    local.endStructure(this.descriptor)
  }

  override fun typeParametersSerializers(): Array<KSerializer<*>> {
    return emptyArray()
  }
}
