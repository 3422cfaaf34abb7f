/*
 * Reads and writes MidaVikSettings as six nullable entries under the keys a_c, s_s, s_l, c_e,
 * all_t and any_t. The first four entries hold FrequencyCapping objects and the last two hold
 * SdkRegistry objects, each through that type's own serializer. Indices 0 to 5 map to
 * allCampaigns, sessionStart, screenLoad, customEvent, allTags and anyTags, on write and in the
 * positional constructor call on read. A null entry is dropped on write unless the format asks for
 * defaults, and a missing key reads back as null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.midavik

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
internal object MidaVikSettingsSerializer : GeneratedSerializer<MidaVikSettings> {
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
      serialName = "com.moengage.inapp.internal.model.frequencycapping.MidaVikSettings",
      generatedSerializer = this, elementsCount = 6
  ).apply {
    addElement(name = "a_c", isOptional = true)
    addElement(name = "s_s", isOptional = true)
    addElement(name = "s_l", isOptional = true)
    addElement(name = "c_e", isOptional = true)
    addElement(name = "all_t", isOptional = true)
    addElement(name = "any_t", isOptional = true)
  }

  override fun childSerializers(): Array<KSerializer<*>> {
    // Each child serializer is wrapped with nullable because the descriptor elements may hold
    // null. The order must match the descriptor.
    return arrayOf(FrequencyCapping.serializer().nullable,
        FrequencyCapping.serializer().nullable,
        FrequencyCapping.serializer().nullable,
        FrequencyCapping.serializer().nullable,
        SdkRegistry.serializer().nullable,
        SdkRegistry.serializer().nullable)
  }

  override fun deserialize(decoder: Decoder): MidaVikSettings {
    // Every local starts at null, the constructor default, so an absent key leaves its property
    // null.
    var android_channel: FrequencyCapping? = null
    var system_notification: FrequencyCapping? = null
    var large_notification: FrequencyCapping? = null
    var conversational: FrequencyCapping? = null
    var promotional_category_filters: SdkRegistry? = null
    var transactional_category_filters: SdkRegistry? = null
    var isFirstCycleDone = false
    val compositeDecoder = decoder.beginStructure(descriptor)
    // The loop ends when decodeElementIndex returns -1. Any index above 5 throws
    // UnknownFieldException.
    while (!isFirstCycleDone) {
      when (val elementIndex = compositeDecoder.decodeElementIndex(descriptor)) {
        -1 -> isFirstCycleDone = true
        // The nullable decode accepts either an explicit null or an object. The value decoded so
        // far is passed as the previous value for a repeated key.
        0 -> android_channel = compositeDecoder.decodeNullableSerializableElement(
            descriptor, elementIndex, FrequencyCapping.serializer(), android_channel
        )
        1 -> system_notification = compositeDecoder.decodeNullableSerializableElement(
            descriptor, elementIndex, FrequencyCapping.serializer(), system_notification
        )
        2 -> large_notification = compositeDecoder.decodeNullableSerializableElement(
            descriptor, elementIndex, FrequencyCapping.serializer(), large_notification
        )
        3 -> conversational = compositeDecoder.decodeNullableSerializableElement(
            descriptor, elementIndex, FrequencyCapping.serializer(), conversational
        )
        // Indices 4 and 5 decode with SdkRegistry's serializer, matching childSerializers.
        4 -> promotional_category_filters = compositeDecoder.decodeNullableSerializableElement(
            descriptor, elementIndex, SdkRegistry.serializer(), promotional_category_filters
        )
        5 -> transactional_category_filters = compositeDecoder.decodeNullableSerializableElement(
            descriptor, elementIndex, SdkRegistry.serializer(), transactional_category_filters
        )
        else -> throw UnknownFieldException(elementIndex)
      }
    }
    compositeDecoder.endStructure(descriptor)
    // The arguments go in by position: the first local fills allCampaigns, then sessionStart,
    // screenLoad, customEvent, allTags and anyTags.
    return MidaVikSettings(android_channel, system_notification, large_notification,
        conversational, promotional_category_filters, transactional_category_filters)
  }

  override fun serialize(encoder: Encoder, value: MidaVikSettings) {
    val compositeEncoder = encoder.beginStructure(descriptor)
    // A null allCampaigns is written only when the format asks for defaults, and then as an
    // explicit null. Otherwise the key is dropped and decodes back to null.
    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || value.allCampaigns != null) {
      compositeEncoder.encodeNullableSerializableElement(descriptor, 0, FrequencyCapping.serializer(),
          value.allCampaigns)
    }
    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || value.sessionStart != null) {
      compositeEncoder.encodeNullableSerializableElement(descriptor, 1, FrequencyCapping.serializer(),
          value.sessionStart)
    }
    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 2) || value.screenLoad != null) {
      compositeEncoder.encodeNullableSerializableElement(descriptor, 2, FrequencyCapping.serializer(),
          value.screenLoad)
    }
    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 3) || value.customEvent != null) {
      compositeEncoder.encodeNullableSerializableElement(descriptor, 3, FrequencyCapping.serializer(),
          value.customEvent)
    }
    // Entries 4 and 5 are written with SdkRegistry's serializer. Swapping them with the
    // FrequencyCapping entries would break reading, since deserialize expects the same types at
    // the same indices.
    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 4) || value.allTags != null) {
      compositeEncoder.encodeNullableSerializableElement(descriptor, 4, SdkRegistry.serializer(),
          value.allTags)
    }
    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 5) || value.anyTags != null) {
      compositeEncoder.encodeNullableSerializableElement(descriptor, 5, SdkRegistry.serializer(),
          value.anyTags)
    }
    // endStructure closes the structure opened by beginStructure, even when every element was
    // skipped.
    compositeEncoder.endStructure(descriptor)
  }
}
