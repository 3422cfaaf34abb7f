/*
 * Reads and writes NotificationConfig as a seven-element structure of three ints and four
 * booleans, all of them optional. Decoding fills local values that start at 0 and false, sets one
 * bit for each element it sees, and passes that mask with the values to a NotificationConfig
 * constructor. Encoding writes an element only when the format asks for defaults or the value
 * differs from the default it checks against: -1 for the ints, false for elements 3 and 6, and
 * true for elements 4 and 5.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
package config2

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

public object NotificationConfigSerializer : GeneratedSerializer<NotificationConfig> {
  /**
   * Element positions fix the indices and bit values below. Index n maps to bit 1 shl n, so the
   * last element uses 64.
   */
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("com.moengage.core.config.NotificationConfig", this, 7).apply {
            addElement("smallIcon", true)
            addElement("largeIcon", true)
            addElement("notificationColor", true)
            addElement("isMultipleNotificationInDrawerEnabled", true)
            addElement("isBuildingBackStackEnabled", true)
            addElement("isLargeIconDisplayEnabled", true)
            addElement("isDirectPostingForHeadsUpEnabled", true)
      }

    /**
     * The order must match the descriptor: three int serializers, then four boolean ones.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        IntSerializer,
        IntSerializer,
        IntSerializer,
        BooleanSerializer,
        BooleanSerializer,
        BooleanSerializer,
        BooleanSerializer,
    )

    override fun deserialize(decoder: Decoder): NotificationConfig {
        val descriptor: SerialDescriptor = descriptor
        val input: CompositeDecoder = decoder.beginStructure(descriptor)
        // These start values are what gets passed for any element that does not appear. The mask
        // tells the receiving constructor which elements those are.
        var smallIcon = 0
        var largeIcon = 0
        var notificationColor = 0
        var isMultipleNotificationInDrawerEnabled = false
        var isBuildingBackStackEnabled = false
        var isLargeIconDisplayEnabled = false
        var isDirectPostingForHeadsUpEnabled = false
        // Example: input holding only smallIcon and isLargeIconDisplayEnabled gives 1 or 32 = 33.
        var flags = 0

        while (true) {
          val index = input.decodeElementIndex(descriptor)
          if (index == -1) {
                break
            }

          // Indices outside 0..6 throw UnknownFieldException.
          when (index) {
                0 -> {
                    smallIcon = input.decodeIntElement(descriptor, 0)
                    flags = flags or 1
                }
                1 -> {
                    largeIcon = input.decodeIntElement(descriptor, 1)
                    flags = flags or 2
                }
                2 -> {
                    notificationColor = input.decodeIntElement(descriptor, 2)
                    flags = flags or 4
                }
                3 -> {
                    isMultipleNotificationInDrawerEnabled = input.decodeBooleanElement(descriptor, 3)
                    flags = flags or 8
                }
                4 -> {
                    isBuildingBackStackEnabled = input.decodeBooleanElement(descriptor, 4)
                    flags = flags or 16
                }
                5 -> {
                    isLargeIconDisplayEnabled = input.decodeBooleanElement(descriptor, 5)
                    flags = flags or 32
                }
                6 -> {
                    isDirectPostingForHeadsUpEnabled = input.decodeBooleanElement(descriptor, 6)
                    flags = flags or 64
                }
                else -> throw UnknownFieldException(index)
            }
        }

        input.endStructure(descriptor)
        // The mask is passed first, ahead of the seven values in descriptor order.
        return NotificationConfig(
            flags,
            smallIcon,
            largeIcon,
            notificationColor,
            isMultipleNotificationInDrawerEnabled,
            isBuildingBackStackEnabled,
            isLargeIconDisplayEnabled,
            isDirectPostingForHeadsUpEnabled,
        )
    }

    override fun serialize(encoder: Encoder, value: NotificationConfig) {
        val descriptor: SerialDescriptor = descriptor
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        // For the ints, -1 is the value treated as the default, so smallIcon = -1 is left out
        // unless defaults are requested.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.smallIcon != -1) {
            output.encodeIntElement(descriptor, 0, value.smallIcon)
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.largeIcon != -1) {
            output.encodeIntElement(descriptor, 1, value.largeIcon)
        }
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.notificationColor != -1) {
            output.encodeIntElement(descriptor, 2, value.notificationColor)
        }
        // Elements 3 and 6 are written only when true, unless defaults are requested.
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.isMultipleNotificationInDrawerEnabled) {
            output.encodeBooleanElement(descriptor, 3, value.isMultipleNotificationInDrawerEnabled)
        }
        // Elements 4 and 5 are skipped when true, so by default only a false value appears in the
        // output.
        if (output.shouldEncodeElementDefault(descriptor, 4) || !value.isBuildingBackStackEnabled) {
            output.encodeBooleanElement(descriptor, 4, value.isBuildingBackStackEnabled)
        }
        if (output.shouldEncodeElementDefault(descriptor, 5) || !value.isLargeIconDisplayEnabled) {
            output.encodeBooleanElement(descriptor, 5, value.isLargeIconDisplayEnabled)
        }
        if (output.shouldEncodeElementDefault(descriptor, 6) || value.isDirectPostingForHeadsUpEnabled) {
            output.encodeBooleanElement(descriptor, 6, value.isDirectPostingForHeadsUpEnabled)
        }
        output.endStructure(descriptor)
    }
}
