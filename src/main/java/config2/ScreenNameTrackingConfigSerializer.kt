/*
 * Reads and writes ScreenNameTrackingConfig as two required elements: the filtering flag and the
 * whitelisted package set. The set's serializer comes lazily from index 1 of the companion array
 * on ScreenNameTrackingConfig, and childSerializers, deserialize and serialize all share it.
 * Decoding records presence bits 1 and 2 and leaves the required-field check to the class's
 * decoding constructor. Encoding always writes both elements.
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

internal object ScreenNameTrackingConfigSerializer : GeneratedSerializer<ScreenNameTrackingConfig> {
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("com.moengage.core.config.ScreenNameTrackingConfig", this, 2).apply {
            addElement("isPackageFilteringEnabled", false)
            addElement("whitelistedPackages", false)
          }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Only index 1 has a serializer in the companion array, so the !! unwrap here relies on
        // that entry staying non-null.
        val serializers = ScreenNameTrackingConfig.serializers
        return arrayOf(
            BooleanSerializer,
            serializers[1]!!.value,
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): ScreenNameTrackingConfig {
        val descriptor = descriptor
        val input: CompositeDecoder = decoder.beginStructure(descriptor)
        // Reading value on the lazy entry creates the LinkedHashSetSerializer on first use.
        val serializers = ScreenNameTrackingConfig.serializers
        var isPackageFilteringEnabled = false
        var whitelistedPackages: Set<String>? = null
        var flags = 0

        while (true) {
          val index = input.decodeElementIndex(descriptor)
          if (index == -1) {
                break
            }

          when (index) {
                0 -> {
                    isPackageFilteringEnabled = input.decodeBooleanElement(descriptor, 0)
                    flags = flags or 1
                }
                1 -> {
                  // The cast is unchecked, so it holds only while entry 1 serializes a set of
                  // strings.
                  whitelistedPackages = input.decodeSerializableElement(descriptor, 1, serializers[1]!!.value as KSerializer<Set<String>>, whitelistedPackages)
                    flags = flags or 2
                }
                else -> throw UnknownFieldException(index)
            }
        }

        input.endStructure(descriptor)
        // If either element is missing, flags stays below 3, for example 1 when only the flag
        // appears, and the constructor throws a missing-field error.
        return ScreenNameTrackingConfig(
            flags,
            isPackageFilteringEnabled,
            whitelistedPackages,
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: ScreenNameTrackingConfig) {
        val descriptor = descriptor
        val output = encoder.beginStructure(descriptor)
        val serializers = ScreenNameTrackingConfig.serializers
        output.encodeBooleanElement(descriptor, 0, value.isPackageFilteringEnabled)
        // This uses the same lazy entry and unchecked cast as decoding.
        output.encodeSerializableElement(descriptor, 1, serializers[1]!!.value as KSerializer<Set<String>>, value.whitelistedPackages)
        output.endStructure(descriptor)
    }
}
