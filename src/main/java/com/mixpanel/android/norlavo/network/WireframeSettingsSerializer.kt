/*
 * Converts WireframeSettings with two element indices: 0 is the required boolean is_enabled and 1
 * is the optional, nullable error text. deserialize reads keys in any order, marks each one in a
 * bitmask and fails if is_enabled never appeared. serialize always writes is_enabled and writes
 * error only when it is non-null or the format encodes defaults.
 */
@file:OptIn(InternalSerializationApi::class)

package com.mixpanel.android.norlavo.network

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

internal object WireframeSettingsSerializer : GeneratedSerializer<WireframeSettings> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.mixpanel.android.norlavo.network.WireframeSettings", this, 2,
    ).apply {
        addElement("is_enabled", isOptional = false)
        addElement("error", isOptional = true)
    }

    /**
     * Order matches the element indices: Boolean for is_enabled, then nullable String for error.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Boolean.serializer(), String.serializer().nullable)

    override fun deserialize(decoder: Decoder): WireframeSettings {
        val dec = decoder.beginStructure(descriptor)
        // false is only a placeholder, because the seen1 check below throws before returning if
        // is_enabled was absent.
        var fIsEnabled = false
        var fError: String? = null
        // Bit 0x1 is is_enabled and 0x2 is error. For example, input holding only error gives
        // seen1 = 0x2, so seen1 and 0x1 is 0 and decoding fails.
        var seen1 = 0
        loop@ while (true) {
            when (val i = dec.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    fIsEnabled = dec.decodeBooleanElement(descriptor, 0)
                    seen1 = seen1 or 0x1
                }
                1 -> {
                    fError = dec.decodeNullableSerializableElement(descriptor, 1, String.serializer(), fError)
                    seen1 = seen1 or 0x2
                }
                else -> throw UnknownFieldException(i)
            }
        }
        dec.endStructure(descriptor)
        // "is_enabled" is required
        if ((seen1 and 0x1) != 0x1) {
            throwMissingFieldException(seen1, 0x1, descriptor)
        }
        return WireframeSettings(isEnabled = fIsEnabled, error = fError)
    }

    override fun serialize(encoder: Encoder, value: WireframeSettings) {
        val enc = encoder.beginStructure(descriptor)
        enc.encodeBooleanElement(descriptor, 0, value.isEnabled)
        // A null error is dropped from the output unless the encoder asks for defaults.
        if (enc.shouldEncodeElementDefault(descriptor, 1) || value.error != null) {
            enc.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.error)
        }
        enc.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
