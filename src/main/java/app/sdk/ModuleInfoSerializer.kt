/*
 * Reads and writes ModuleInfo as a structure of three elements, name, version and isNestedModule,
 * at indices 0 to 2 under the descriptor's serial name. Deserializing takes element indices in
 * whatever order the decoder reports them and records each field it sees as one bit. It builds the
 * object only once all three bits are set. Serializing writes the three elements in index order.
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

/** Serializer for ModuleInfo. */
@OptIn(InternalSerializationApi::class)
internal object ModuleInfoSerializer : GeneratedSerializer<ModuleInfo> {
  /**
   * The order of the addElement calls fixes the indices used by both deserialize and serialize,
   * and the false argument marks each element as not optional.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
    "com.moengage.core.internal.model.ModuleInfo", this,
    3
  ).apply {
    addElement("name", false)
    addElement("version", false)
    addElement("isNestedModule", false)
  }

  override fun childSerializers(): Array<KSerializer<*>> =
    arrayOf(String.serializer(), String.serializer(), Boolean.serializer())

  override fun deserialize(decoder: Decoder): ModuleInfo {
    val descriptor = descriptor
    // Bits 0x1, 0x2 and 0x4 mark name, version and isNestedModule as seen. For example, input with
    // only name and version leaves the mask at 0x3, so the check after the loop calls
    // throwMissingFieldException.
    var bitMask0 = 0
    var local0: String? = null
    var local1: String? = null
    var local2: Boolean? = null
    val input = decoder.beginStructure(descriptor = descriptor)
    loop@while (true) {
      // An index outside 0 to 2 throws UnknownFieldException, and a repeated index overwrites the
      // value decoded earlier.
      when (val elementIndex = input.decodeElementIndex(descriptor = descriptor)) {
        CompositeDecoder.DECODE_DONE -> break@loop
        0 -> {
          local0 = input.decodeStringElement(descriptor = descriptor, index = 0)
          bitMask0 = bitMask0 or 0x1
        }
        1 -> {
          local1 = input.decodeStringElement(descriptor = descriptor, index = 1)
          bitMask0 = bitMask0 or 0x2
        }
        2 -> {
          local2 = input.decodeBooleanElement(descriptor = descriptor, index = 2)
          bitMask0 = bitMask0 or 0x4
        }
        else -> throw UnknownFieldException(elementIndex)
      }
    }
    input.endStructure(descriptor = descriptor)
    // All three fields are required.
    if (0x7 != (bitMask0 and 0x7)) {
      throwMissingFieldException(bitMask0, 0x7, descriptor)
    }
    // These non-null assertions cannot fail, because the mask check guarantees that every local
    // was assigned.
    return ModuleInfo(name = local0!!, version = local1!!, isNestedModule = local2!!)
  }

  override fun serialize(encoder: Encoder, value: ModuleInfo) {
    val descriptor = descriptor
    val output = encoder.beginStructure(descriptor = descriptor)
    output.encodeStringElement(descriptor = descriptor, index = 0, value = value.name)
    output.encodeStringElement(descriptor = descriptor, index = 1, value = value.version)
    output.encodeBooleanElement(descriptor = descriptor, index = 2,
        value = value.isNestedModule)
    output.endStructure(descriptor = descriptor)
  }
}
