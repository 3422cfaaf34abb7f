/*
 * Reads and writes ProjectConfig as a one-element structure holding the project id string.
 * Decoding records the id's presence in bit 1 and leaves the missing-field check to the class's
 * decoding constructor. Encoding always writes the id.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
package config2

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

internal object ProjectConfigSerializer : GeneratedSerializer<ProjectConfig> {
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("com.moengage.core.config.ProjectConfig", this, 1).apply {
            // false makes the id required, so the descriptor reports it as non-optional.
            addElement("projectId", false)
          }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer,
    )

    override fun deserialize(decoder: Decoder): ProjectConfig {
        val descriptor = descriptor
        val input: CompositeDecoder = decoder.beginStructure(descriptor)
        var projectId: String? = null
        var flags = 0

        while (true) {
          val index = input.decodeElementIndex(descriptor)
          // -1 means no more elements. Any index other than 0 throws UnknownFieldException.
          if (index == -1) break
          when (index) {
                0 -> {
                  projectId = input.decodeStringElement(descriptor, 0)
                    flags = flags or 1
                }
                else -> throw UnknownFieldException(index)
            }
        }

        input.endStructure(descriptor)
        // With empty input, flags stays 0 and projectId stays null, so the constructor throws a
        // missing-field error instead of returning.
        return ProjectConfig(flags, projectId)
    }

    override fun serialize(encoder: Encoder, value: ProjectConfig) {
        val descriptor = descriptor
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.projectId)
        output.endStructure(descriptor)
    }
}
