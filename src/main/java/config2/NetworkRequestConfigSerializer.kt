/*
 * Reads and writes NetworkRequestConfig as a four-element structure in which every element is
 * optional. Decoding loops over element indices and passes nested objects to their own
 * serializers. It records each index it sees as a bit and hands that mask to the class's decoding
 * constructor, which supplies defaults for absent bits. Encoding leaves out any element that
 * equals its constructor default, unless the format asks for defaults.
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

internal object NetworkRequestConfigSerializer : GeneratedSerializer<NetworkRequestConfig> {
  /**
   * The true flag on each element marks it optional, so input may omit any of the four. The order
   * of addElement calls fixes the indices used below.
   */
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("com.moengage.core.config.NetworkRequestConfig", this, 4).apply {
            addElement("networkDataSecurityConfig", true)
            addElement("networkAuthorizationConfig", true)
            addElement("shouldCacheConnection", true)
            addElement("domainConfig", true)
          }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        NetworkDataSecurityConfigSerializer,
        NetworkAuthorizationConfigSerializer,
        BooleanSerializer,
        DomainConfigSerializer,
    )

    override fun deserialize(decoder: Decoder): NetworkRequestConfig {
        val descriptor = descriptor
        val input: CompositeDecoder = decoder.beginStructure(descriptor)
        var networkDataSecurityConfig: NetworkDataSecurityConfig? = null
        var networkAuthorizationConfig: NetworkAuthorizationConfig? = null
        // This start value is never used when index 2 is absent, because the constructor then
        // substitutes true, the field's default.
        var shouldCacheConnection = false
        var domainConfig: DomainConfig? = null
        // The bits are 1 for data security, 2 for authorization, 4 for caching and 8 for domain.
        // Input holding only domainConfig yields 8.
        var flags = 0

        while (true) {
          val index = input.decodeElementIndex(descriptor)
          // -1 is the decoder's signal that no elements remain.
          if (index == -1) {
                break
            }

          when (index) {
                0 -> {
                  // The value from an earlier occurrence, if any, is passed as the previous value,
                  // so a repeated key reaches the decoder together with what was already read.
                  networkDataSecurityConfig = input.decodeSerializableElement(descriptor, 0, NetworkDataSecurityConfigSerializer, networkDataSecurityConfig)
                    flags = flags or 1
                }
                1 -> {
                  networkAuthorizationConfig = input.decodeSerializableElement(descriptor, 1, NetworkAuthorizationConfigSerializer, networkAuthorizationConfig)
                    flags = flags or 2
                }
                2 -> {
                    shouldCacheConnection = input.decodeBooleanElement(descriptor, 2)
                    flags = flags or 4
                }
                3 -> {
                  domainConfig = input.decodeSerializableElement(descriptor, 3, DomainConfigSerializer, domainConfig)
                        flags = flags or 8
                }
                else -> throw UnknownFieldException(index)
            }
        }

        input.endStructure(descriptor)
        return NetworkRequestConfig(
            flags,
            networkDataSecurityConfig,
            networkAuthorizationConfig,
            shouldCacheConnection,
            domainConfig,
        )
    }

    override fun serialize(encoder: Encoder, value: NetworkRequestConfig) {
        val descriptor = descriptor
        val output = encoder.beginStructure(descriptor)
        // Each check builds a fresh default instance and compares by data-class equality. A
        // security config equal to ("", "", false) is therefore omitted unless defaults are
        // requested.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.networkDataSecurityConfig != NetworkDataSecurityConfig("", "", false)) {
          output.encodeSerializableElement(descriptor, 0, NetworkDataSecurityConfigSerializer, value.networkDataSecurityConfig)
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.networkAuthorizationConfig != NetworkAuthorizationConfig(false, false)) {
          output.encodeSerializableElement(descriptor, 1, NetworkAuthorizationConfigSerializer, value.networkAuthorizationConfig)
        }
        // The default is true, so only false is written when defaults are not requested.
        if (output.shouldEncodeElementDefault(descriptor, 2) || !value.shouldCacheConnection) {
            output.encodeBooleanElement(descriptor, 2, value.shouldCacheConnection)
        }
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.domainConfig != DomainConfig("")) {
          output.encodeSerializableElement(descriptor, 3, DomainConfigSerializer, value.domainConfig)
        }
        output.endStructure(descriptor)
    }
}
