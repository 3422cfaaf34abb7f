/*
 * Converts DisplaySettings to and from a structure with one required string element,
 * imageAspectRatio, which both directions address as index 0. deserialize loops over element
 * indices from the decoder until it gets -1, and records in seen whether the element arrived.
 * After endStructure it raises a missing-field error if the element never arrived. serialize
 * writes the one element between beginStructure and endStructure.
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
internal object DisplaySettingsDtoSerializer : GeneratedSerializer<DisplaySettings> {
  override val descriptor: SerialDescriptor = object : PluginGeneratedSerialDescriptor("zendesk.conversationkit.android.internal.rest.model.DisplaySettingsDto", this, 1) {
    init {
      addElement("imageAspectRatio")
    }
  }

  override fun childSerializers(): Array<KSerializer<*>> {
    return arrayOf(String.serializer())
  }

  public override fun deserialize(decoder: Decoder): DisplaySettings {
    var imageAspectRatioLabel: String? = null
    val descriptor: SerialDescriptor = this.descriptor
    val local = decoder.beginStructure(this.descriptor)
    var seen = 0
    var read = true
    var index = -1
    while (read) {
      // decodeElementIndex returns -1 once the structure has no more elements; any index other
      // than 0 ends decoding with UnknownFieldException.
      index = local.decodeElementIndex(descriptor)
      when (index) {
        -1 -> {
          read = false
        }
        0 -> {
          imageAspectRatioLabel = local.decodeStringElement(descriptor, 0)
          seen = 1
        }
        else -> {
          throw UnknownFieldException(index)
        }
      }
    }
    local.endStructure(descriptor)
    // The single element is required
    if (seen != 1) throwMissingFieldException(seen, 1, descriptor)
    // The non-null assertion cannot fail here, because seen becomes 1 only after the string is
    // assigned.
    return DisplaySettings(imageAspectRatioLabel!!)
  }

  override fun serialize(encoder: Encoder, obj: DisplaySettings) {
    var local = encoder.beginStructure(this.descriptor)
    local.encodeStringElement(this.descriptor, 0, obj.imageAspectRatio)
    local.endStructure(this.descriptor)
  }

  override fun typeParametersSerializers(): Array<KSerializer<*>> {
    return emptyArray()
  }
}
