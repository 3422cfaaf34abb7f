/*
 * Maps SelectField to and from a five-element structure: a response-type string, the id, name and
 * label strings, and the list of options. The descriptor fixes the element indices, and
 * childSerializers, deserialize and serialize all use the same order. deserialize takes elements
 * in whatever order the decoder reports them and marks each one in the seen bitmask. It fails with
 * a missing-field error unless all five elements arrived, while serialize writes the elements in
 * index order.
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
internal object SelectFieldSerializer : GeneratedSerializer<SelectField> {
  override val descriptor: SerialDescriptor = object : PluginGeneratedSerialDescriptor("select", this, 5) {
    init {
      addElement("sendFieldResponseType")
      addElement("_id")
      addElement("name")
      addElement("label")
      addElement("select")
    }
  }

  override fun childSerializers(): Array<KSerializer<*>> {
    val kSerializerArray = SelectField.serializers
    // The last slot of SelectField.serializers is index 4, the list serializer for the options.
    return arrayOf(String.serializer(), String.serializer(), String.serializer(), String.serializer(),
    	kSerializerArray[kSerializerArray.size - 1]!!)
  }

  @Suppress("UNCHECKED_CAST")
  public override fun deserialize(decoder: Decoder): SelectField {
    val descriptor: SerialDescriptor = this.descriptor
    val local = decoder.beginStructure(this.descriptor)
    val serializers = SelectField.serializers
    var index = -1
    // Bit n is set once element n is read, so 31 means all five; a missing label, for example,
    // leaves 1+2+4+16 = 23.
    var seen = 0
    var selectFieldResponseType: String? = null
    var idLabel: String? = null
    var nameLabel: String? = null
    var labelLabel: String? = null
    var selectLabel: List<SendFieldSelectDto>? = null
    var read = true
    while (read) {
      index = local.decodeElementIndex(descriptor)
      when (index) {
        -1 -> {
          read = false
        }
        0 -> {
          // The response type must be present, but it is not passed to the SelectField
          // constructor.
          selectFieldResponseType = local.decodeStringElement(descriptor, 0)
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
          // The current selectLabel is passed in as the previous value for the list serializer.
          selectLabel = local.decodeSerializableElement(descriptor, 4, serializers[4]!!, selectLabel) as List<SendFieldSelectDto>
          seen = seen or 16
        }
        else -> {
          throw UnknownFieldException(index)
        }
      }
    }
    local.endStructure(descriptor)
    // All five elements are required
    if (seen != 31) throwMissingFieldException(seen, 31, descriptor)
    // These assertions hold because seen equal to 31 means every variable was assigned.
    return SelectField(idLabel!!,
    	nameLabel!!,
    	labelLabel!!,
    	selectLabel!!)
  }

  override fun serialize(encoder: Encoder, obj: SelectField) {
    var local = encoder.beginStructure(this.descriptor)
    // Element 0 is written from the text property that SelectField inherits from TextValue.
    local.encodeStringElement(this.descriptor, 0, obj.text)
    local.encodeStringElement(this.descriptor, 1, obj.id)
    local.encodeStringElement(this.descriptor, 2, obj.name)
    local.encodeStringElement(this.descriptor, 3, obj.label)
    local.encodeSerializableElement(this.descriptor, 4, SelectField.serializers[4]!!, obj.select)
    local.endStructure(this.descriptor)
  }

  override fun typeParametersSerializers(): Array<KSerializer<*>> {
    return emptyArray()
  }
}
