/*
 * Converts UpdatePushTokenDto to and from a two-element structure under kotlinx.serialization's
 * generated-serializer contract. The descriptor declares both elements as required. deserialize
 * reads elements in whatever order the decoder yields them and records each arrival in a bit mask.
 * serialize writes both elements in index order, nulls included. Indices 0 and 1 must stay aligned
 * across the descriptor, childSerializers and both methods.
 */
package rest.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object UpdatePushTokenDtoSerializer : GeneratedSerializer<UpdatePushTokenDto> {
  /**
   * Formats use this serial name, not the Kotlin class path, to identify the type; passing false
   * to addElement marks each element as not optional.
   */
  override val descriptor: SerialDescriptor =
    PluginGeneratedSerialDescriptor("zendesk.conversationkit.android.internal.rest.model.UpdatePushTokenDto", this, 2).apply {
      addElement("pushNotificationToken", false)
      addElement("integrationId", false)
    }

  /**
   * Both children are nullable strings, listed in the same order as the descriptor elements.
   */
  override fun childSerializers(): Array<KSerializer<*>> =
    arrayOf(String.serializer().nullable, String.serializer().nullable)

  override fun deserialize(decoder: Decoder): UpdatePushTokenDto {
    val descriptor = descriptor
    val input = decoder.beginStructure(descriptor)
    var pushNotificationToken: String? = null
    var integrationId: String? = null
    // Bit mask of decoded elements, with 1 for index 0 and 2 for index 1; input holding only
    // integrationId leaves seen = 2, so the check below throws.
    var seen = 0
    var reading = true
    while (reading) {
      when (val index = input.decodeElementIndex(descriptor)) {
        CompositeDecoder.DECODE_DONE -> reading = false
        0 -> {
          // The current value is passed in as the previous one, so a repeated key is decoded again
          // and the bit is simply set again.
          pushNotificationToken = input.decodeNullableSerializableElement(descriptor, 0, String.serializer(), pushNotificationToken)
          seen = seen or 1
        }
        1 -> {
          integrationId = input.decodeNullableSerializableElement(descriptor, 1, String.serializer(), integrationId)
          seen = seen or 2
        }
        else -> throw UnknownFieldException(index)
      }
    }
    input.endStructure(descriptor)
    // Both fields are required, even though their values may be null.
    if ((seen and 3) != 3) {
      // The missing-field exception is built by comparing seen against the expected mask 3 to find
      // which elements were absent.
      throwMissingFieldException(seen, 3, descriptor)
    }
    return UpdatePushTokenDto(pushNotificationToken, integrationId)
  }

  override fun serialize(encoder: Encoder, value: UpdatePushTokenDto) {
    val descriptor = descriptor
    val output = encoder.beginStructure(descriptor)
    // Null values are still written as elements, so encoded output always contains both keys that
    // deserialize requires.
    output.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.pushNotificationToken)
    output.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.integrationId)
    output.endStructure(descriptor)
  }

  /**
   * The DTO has no type parameters, so no parameter serializers are supplied.
   */
  override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
