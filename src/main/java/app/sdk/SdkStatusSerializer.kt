/*
 * Reads and writes a ConsentRequest as a structure with one element, the isSdkEnabled boolean,
 * under the descriptor's serial name. Deserializing loops until the decoder signals DECODE_DONE
 * and tracks in a bit mask whether that element was seen. It fails if the element never appeared.
 * Serializing writes the flag at index 0.
 */
package app.sdk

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

@OptIn(InternalSerializationApi::class)
internal object SdkStatusSerializer : GeneratedSerializer<ConsentRequest> {
  /**
   * There is one required element, at index 0, and the indices used in deserialize and serialize
   * must match this position.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
    "com.moengage.core.internal.model.SdkStatus", this,
    1
  ).apply {
    addElement("isSdkEnabled", false)
  }

  override fun childSerializers(): Array<KSerializer<*>> =
    arrayOf(Boolean.serializer())

  override fun deserialize(decoder: Decoder): ConsentRequest {
    val descriptor = descriptor
    // Only bit 0x1 is used, and it is set once isSdkEnabled is decoded. An empty structure leaves
    // the mask at 0, so the check after the loop throws.
    var bitMask0 = 0
    var local0: Boolean? = null
    val input = decoder.beginStructure(descriptor = descriptor)
    loop@while (true) {
      // Any index other than 0 throws UnknownFieldException, and a repeated index 0 overwrites the
      // earlier value.
      when (val elementIndex = input.decodeElementIndex(descriptor = descriptor)) {
        CompositeDecoder.DECODE_DONE -> break@loop
        0 -> {
          local0 = input.decodeBooleanElement(descriptor = descriptor, index = 0)
          bitMask0 = bitMask0 or 0x1
        }
        else -> throw UnknownFieldException(elementIndex)
      }
    }
    input.endStructure(descriptor = descriptor)
    // The single field is required.
    if (0x1 != (bitMask0 and 0x1)) {
      throwMissingFieldException(bitMask0, 0x1, descriptor)
    }
    // local0 cannot be null here, because the mask check passed.
    return ConsentRequest(isSdkEnabled = local0!!)
  }

  override fun serialize(encoder: Encoder, value: ConsentRequest) {
    val descriptor = descriptor
    val output = encoder.beginStructure(descriptor = descriptor)
    output.encodeBooleanElement(descriptor = descriptor, index = 0,
        value = value.isSdkEnabled)
    output.endStructure(descriptor = descriptor)
  }
}
