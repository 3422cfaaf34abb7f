/*
 * Reads and writes RttConfig as a single required boolean, isBackgroundSyncEnabled. Decoding marks
 * the element in bit 1 and hands the mask and the value to an RttConfig constructor. Encoding
 * always writes the element.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
package config2

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

public object RttConfigSerializer : GeneratedSerializer<RttConfig> {
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("com.moengage.core.config.RttConfig", this, 1).apply {
            // false marks the element as required in the descriptor.
            addElement("isBackgroundSyncEnabled", false)
          }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        BooleanSerializer,
    )

    override fun deserialize(decoder: Decoder): RttConfig {
        val descriptor = descriptor
        val input: CompositeDecoder = decoder.beginStructure(descriptor)
        // This is passed on as the value when the element is absent, in which case flags stays 0.
        var isBackgroundSyncEnabled = false
        var flags = 0

        while (true) {
          val index = input.decodeElementIndex(descriptor)
          // -1 means the decoder has no more elements to give.
          if (index == -1) {
                break
            }

          // Index 0 is the only known element; any other index throws UnknownFieldException.
          when (index) {
                0 -> {
                    isBackgroundSyncEnabled = input.decodeBooleanElement(descriptor, 0)
                    flags = flags or 1
                }
                else -> throw UnknownFieldException(index)
            }
        }

        input.endStructure(descriptor)
        return RttConfig(flags, isBackgroundSyncEnabled)
    }

    override fun serialize(encoder: Encoder, value: RttConfig) {
        val descriptor = descriptor
        val output = encoder.beginStructure(descriptor)
        // There is no default check here, so false is written the same way as true.
        output.encodeBooleanElement(descriptor, 0, value.isBackgroundSyncEnabled)
        output.endStructure(descriptor)
    }
}
