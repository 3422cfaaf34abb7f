/*
 * Converts DeviceLevelFrequencyData to and from any kotlinx.serialization format under the keys
 * last_updated and frequency_data. The descriptor fixes the element order, and childSerializers,
 * deserialize and serialize all use the same indices, 0 and 1. The nested map goes through the
 * lazy serializer in DeviceLevelFrequencyData.lazySerializers[1], which ProviderFunction(1) builds
 * the first time it is used. Values equal to their defaults, -1 and an empty map, are left out on
 * write and restored on read.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.midavik

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
internal object DeviceLevelFrequencyDataSerializer : GeneratedSerializer<DeviceLevelFrequencyData> {
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
      serialName = "com.moengage.inapp.internal.model.frequencycapping.DeviceLevelFrequencyData",
      generatedSerializer = this, elementsCount = 2
  ).apply {
    addElement(name = "last_updated", isOptional = true)
    addElement(name = "frequency_data", isOptional = true)
  }

  override fun childSerializers(): Array<KSerializer<*>> {
    // Slot 1 is the only slot of lazySerializers that holds a value, so the !! succeeds here. Slot
    // 0 stays null.
    return arrayOf(Long.serializer(), DeviceLevelFrequencyData.lazySerializers[1]!!.value)
  }

  @Suppress("UNCHECKED_CAST")
  override fun deserialize(decoder: Decoder): DeviceLevelFrequencyData {
    // Starts at the same -1 default as the constructor, so input without last_updated decodes to
    // -1.
    var last_updated: Long = -1
    var frequency_data: Map<String, Map<String, FrequencyStats>>? = null
    var isFirstCycleDone = false
    val compositeDecoder = decoder.beginStructure(descriptor)
    // decodeElementIndex returns -1 once no elements are left. The other indices follow the
    // addElement order, and any index beyond 1 throws UnknownFieldException.
    while (!isFirstCycleDone) {
      when (val elementIndex = compositeDecoder.decodeElementIndex(descriptor)) {
        -1 -> isFirstCycleDone = true
        0 -> last_updated = compositeDecoder.decodeLongElement(descriptor, elementIndex)
        // The map decoded so far is passed as the previous value, so a repeated frequency_data key
        // is handed the earlier result.
        1 -> frequency_data = compositeDecoder.decodeSerializableElement(
            descriptor, elementIndex,
            DeviceLevelFrequencyData.lazySerializers[1]!!.value
                as KSerializer<Map<String, Map<String, FrequencyStats>>>,
            frequency_data
        )
        else -> throw UnknownFieldException(elementIndex)
      }
    }
    compositeDecoder.endStructure(descriptor)

    // If frequency_data never appeared the local is still null, and it becomes an empty map to
    // match the constructor default.
    return DeviceLevelFrequencyData(
        last_updated, frequency_data ?: emptyMap()
    )

  }

  @Suppress("UNCHECKED_CAST")
  override fun serialize(encoder: Encoder, value: DeviceLevelFrequencyData) {
    val frequency_data = value.deviceFrequency
    val last_updated = value.lastUpdateTime
    val compositeEncoder = encoder.beginStructure(descriptor)
    // last_updated is written only when it differs from -1 or the format asks for defaults. For
    // example, -1 with default encoding off writes no key, and reading it back yields -1 again.
    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || last_updated != -1L) {
      compositeEncoder.encodeLongElement(descriptor, 0, last_updated)
    }
    // Map equality compares contents, so any empty map counts as the default and is skipped,
    // whatever its implementation.
    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) ||
        frequency_data != emptyMap<String, Map<String, FrequencyStats>>()) {
      compositeEncoder.encodeSerializableElement(
          descriptor, 1,
          DeviceLevelFrequencyData.lazySerializers[1]!!.value
              as KSerializer<Map<String, Map<String, FrequencyStats>>>,
          frequency_data
      )
    }
    compositeEncoder.endStructure(descriptor)
  }
}
