/*
 * Reads and writes FrequencyCapping2 under five keys in this order: ignore_global_delay, count,
 * delay, ignore_fc and ignore_fc_count. Both directions use the same element indices. deserialize
 * passes its locals to the constructor by position in that same order. The first three values are
 * always written. The two ignore flags are written only when true, unless the format asks for
 * defaults, and decode as false when absent.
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
internal object FrequencyCappingSerializer : GeneratedSerializer<FrequencyCapping2> {
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
      serialName = "com.moengage.inapp.internal.model.frequencycapping.FrequencyCapping",
      generatedSerializer = this, elementsCount = 5
  ).apply {
    addElement(name = "ignore_global_delay", isOptional = false)
    addElement(name = "count", isOptional = false)
    addElement(name = "delay", isOptional = false)
    addElement(name = "ignore_fc", isOptional = true)
    addElement(name = "ignore_fc_count", isOptional = true)
  }

  /**
   * The order must match the descriptor indices: index 0 is a Boolean, 1 and 2 are Longs, and 3
   * and 4 are Booleans.
   */
  override fun childSerializers(): Array<KSerializer<*>> {
    return arrayOf(Boolean.serializer(), Long.serializer(), Long.serializer(), Boolean.serializer(),
        Boolean.serializer())
  }

  override fun deserialize(decoder: Decoder): FrequencyCapping2 {
    // Any key absent from the input leaves its local at the starting value. For example, input
    // holding only count=3 gives both flags false, delay 0 and ignore_global_delay false.
    var ignore_global_delay = false
    var count: Long = 0
    var delay: Long = 0
    var ignore_fc = false
    var ignore_fc_count = false
    var isFirstCycleDone = false
    val compositeDecoder = decoder.beginStructure(descriptor)
    // The loop ends when decodeElementIndex returns -1. Any index above 4 throws
    // UnknownFieldException.
    while (!isFirstCycleDone) {
      when (val elementIndex = compositeDecoder.decodeElementIndex(descriptor)) {
        -1 -> isFirstCycleDone = true
        0 -> ignore_global_delay = compositeDecoder.decodeBooleanElement(descriptor, elementIndex)
        1 -> count = compositeDecoder.decodeLongElement(descriptor, elementIndex)
        2 -> delay = compositeDecoder.decodeLongElement(descriptor, elementIndex)
        3 -> ignore_fc = compositeDecoder.decodeBooleanElement(descriptor, elementIndex)
        4 -> ignore_fc_count = compositeDecoder.decodeBooleanElement(descriptor, elementIndex)
        else -> throw UnknownFieldException(elementIndex)
      }
    }
    compositeDecoder.endStructure(descriptor)
    // The arguments are positional, so their order has to follow the constructor's parameter
    // order.
    return FrequencyCapping2(ignore_global_delay, count, delay, ignore_fc, ignore_fc_count)
  }

  override fun serialize(encoder: Encoder, value: FrequencyCapping2) {
    val ignore_fc_count = value.ignoreFcCount
    val ignore_fc = value.ignoreFc
    val compositeEncoder = encoder.beginStructure(descriptor)
    // Indices 0 to 2 are written on every call, with no check against a default.
    compositeEncoder.encodeBooleanElement(descriptor, 0, value.ignoreGlobalDelay)
    compositeEncoder.encodeLongElement(descriptor, 1, value.count)
    compositeEncoder.encodeLongElement(descriptor, 2, value.delay)
    // With default encoding off, ignoreFc=false writes no ignore_fc key. Decoding then starts the
    // flag at false, so the round trip keeps the value.
    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 3) || ignore_fc) {
      compositeEncoder.encodeBooleanElement(descriptor, 3, ignore_fc)
    }
    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 4) || ignore_fc_count) {
      compositeEncoder.encodeBooleanElement(descriptor, 4, ignore_fc_count)
    }
    compositeEncoder.endStructure(descriptor)
  }
}
