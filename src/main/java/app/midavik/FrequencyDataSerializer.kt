/*
 * Reads and writes FrequencyStats as six Int counters keyed a_c, s_s, s_l, c_e, all_t and any_t.
 * Indices 0 to 5 map in turn to allCampaigns, sessionStart, screenLoad, customEvent, allTags and
 * anyTags, both in serialize and in the positional constructor call in deserialize. A zero counter
 * is omitted on write unless the format encodes defaults, and a missing key reads back as zero.
 * ProviderFunction(1) uses this object as the value serializer of the inner map that
 * DeviceLevelFrequencyData stores.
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
internal object FrequencyDataSerializer : GeneratedSerializer<FrequencyStats> {
  /**
   * The keys are the same as in MidaVikSettings, but here each one holds an Int count instead
   * of a nested object.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
      serialName = "com.moengage.inapp.internal.model.frequencycapping.FrequencyData",
      generatedSerializer = this, elementsCount = 6
  ).apply {
    addElement(name = "a_c", isOptional = true)
    addElement(name = "s_s", isOptional = true)
    addElement(name = "s_l", isOptional = true)
    addElement(name = "c_e", isOptional = true)
    addElement(name = "all_t", isOptional = true)
    addElement(name = "any_t", isOptional = true)
  }

  /**
   * There is one Int serializer per descriptor element, in the same order.
   */
  override fun childSerializers(): Array<KSerializer<*>> {
    return arrayOf(Int.serializer(), Int.serializer(), Int.serializer(), Int.serializer(),
        Int.serializer(), Int.serializer())
  }

  override fun deserialize(decoder: Decoder): FrequencyStats {
    // Each counter starts at 0, so an omitted key decodes to zero, matching what serialize drops.
    var a_c = 0
    var s_s = 0
    var s_l = 0
    var c_e = 0
    var all_t = 0
    var any_t = 0
    var isFirstCycleDone = false
    val compositeDecoder = decoder.beginStructure(descriptor)
    // The loop runs until decodeElementIndex returns -1. An index outside 0 to 5 throws
    // UnknownFieldException.
    while (!isFirstCycleDone) {
      when (val elementIndex = compositeDecoder.decodeElementIndex(descriptor)) {
        -1 -> isFirstCycleDone = true
        0 -> a_c = compositeDecoder.decodeIntElement(descriptor, elementIndex)
        1 -> s_s = compositeDecoder.decodeIntElement(descriptor, elementIndex)
        2 -> s_l = compositeDecoder.decodeIntElement(descriptor, elementIndex)
        3 -> c_e = compositeDecoder.decodeIntElement(descriptor, elementIndex)
        4 -> all_t = compositeDecoder.decodeIntElement(descriptor, elementIndex)
        5 -> any_t = compositeDecoder.decodeIntElement(descriptor, elementIndex)
        else -> throw UnknownFieldException(elementIndex)
      }
    }
    compositeDecoder.endStructure(descriptor)
    // The arguments are positional, so the local order must match the FrequencyStats constructor.
    return FrequencyStats(a_c, s_s, s_l, c_e, all_t, any_t)
  }

  override fun serialize(encoder: Encoder, value: FrequencyStats) {
    val compositeEncoder = encoder.beginStructure(descriptor)
    // For FrequencyStats(2, 0, 0, 1, 0, 0) with default encoding off, only a_c=2 and c_e=1 are
    // written. Decoding that output sets the other four counters back to 0.
    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || value.allCampaigns != 0) {
      compositeEncoder.encodeIntElement(descriptor, 0, value.allCampaigns)
    }
    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || value.sessionStart != 0) {
      compositeEncoder.encodeIntElement(descriptor, 1, value.sessionStart)
    }
    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 2) || value.screenLoad != 0) {
      compositeEncoder.encodeIntElement(descriptor, 2, value.screenLoad)
    }
    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 3) || value.customEvent != 0) {
      compositeEncoder.encodeIntElement(descriptor, 3, value.customEvent)
    }
    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 4) || value.allTags != 0) {
      compositeEncoder.encodeIntElement(descriptor, 4, value.allTags)
    }
    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 5) || value.anyTags != 0) {
      compositeEncoder.encodeIntElement(descriptor, 5, value.anyTags)
    }
    compositeEncoder.endStructure(descriptor)
  }
}
