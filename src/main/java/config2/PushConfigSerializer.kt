/*
 * Reads and writes PushConfig as four required elements: a retry interval and three nested
 * configs, each handled by its own serializer. Decoding collects each element and marks it in a
 * bit mask. It then checks that all four bits are set, builds a default PushConfig and overwrites
 * every field. Encoding writes all four elements unconditionally, in descriptor order.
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
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

internal object PushConfigSerializer : GeneratedSerializer<PushConfig> {
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("com.moengage.core.config.PushConfig", this, 4).apply {
            // false marks each element required, and this must agree with the mask check after
            // decoding.
            addElement("tokenRetryInterval", false)
            addElement("meta", false)
            addElement("fcm", false)
            addElement("pushKit", false)
          }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        LongSerializer,
        NotificationConfigSerializer,
        FcmConfigSerializer,
        PushKitConfigSerializer,
    )

    override fun deserialize(decoder: Decoder): PushConfig {
        val descriptor: SerialDescriptor = descriptor
        val input: CompositeDecoder = decoder.beginStructure(descriptor)
        // This is only a start value; the mask check keeps decoding from returning it when index 0
        // is absent.
        var tokenRetryInterval: Long = 0
        var meta: NotificationConfig? = null
        var fcm: FcmConfig? = null
        var pushKit: PushKitConfig? = null
        var flags = 0

        while (true) {
          val index = input.decodeElementIndex(descriptor)
          if (index == -1) {
                break
            }

          when (index) {
                0 -> {
                    tokenRetryInterval = input.decodeLongElement(descriptor, 0)
                    flags = flags or 1
                }
                1 -> {
                  // The value from an earlier occurrence of the same key is passed as the previous
                  // value.
                  meta = input.decodeSerializableElement(descriptor, 1, NotificationConfigSerializer, meta)
                    flags = flags or 2
                }
                2 -> {
                  fcm = input.decodeSerializableElement(descriptor, 2, FcmConfigSerializer, fcm)
                    flags = flags or 4
                }
                3 -> {
                  pushKit = input.decodeSerializableElement(descriptor, 3, PushKitConfigSerializer, pushKit)
                    flags = flags or 8
                }
                else -> throw UnknownFieldException(index)
            }
        }

        input.endStructure(descriptor)
        // 15 covers bits 1, 2, 4 and 8. If fcm never appears, flags is 11, and 11 and 15 gives 11,
        // so a missing-field error is thrown.
        if (15 != (flags and 15)) {
            throwMissingFieldException(flags, 15, descriptor)
        }

        // The no-argument constructor gives a starting object whose fields are all replaced below.
        // This happens only after the mask check has shown that every element was read.
        val result = PushConfig()
        result.tokenRetryInterval = tokenRetryInterval
        result.meta = meta!!
        result.fcm = fcm!!
        result.pushKit = pushKit!!
        return result
    }

    override fun serialize(encoder: Encoder, value: PushConfig) {
        val descriptor: SerialDescriptor = descriptor
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        // No element is skipped as a default, so the output always has all four.
        output.encodeLongElement(descriptor, 0, value.tokenRetryInterval)
        output.encodeSerializableElement(descriptor, 1, NotificationConfigSerializer, value.meta)
        output.encodeSerializableElement(descriptor, 2, FcmConfigSerializer, value.fcm)
        output.encodeSerializableElement(descriptor, 3, PushKitConfigSerializer, value.pushKit)
        output.endStructure(descriptor)
    }
}
