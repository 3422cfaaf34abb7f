/*
 * Converts SettingsResponse to and from any kotlinx.serialization format. The descriptor fixes
 * three element indices (0 recording, 1 sdk_config, 2 wireframe), and childSerializers,
 * deserialize and serialize all rely on them, so their order must stay in step. Decoding accepts
 * keys in any order, records each one in a bitmask and rejects input without recording. Encoding
 * always writes recording and writes each nullable section only when it is non-null or the format
 * encodes defaults.
 */
@file:OptIn(InternalSerializationApi::class)

package com.mixpanel.android.norlavo.network

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

internal object SettingsResponseSerializer : GeneratedSerializer<SettingsResponse> {
    /**
     * Element names are the wire keys. isOptional lets sdk_config and wireframe be absent, which
     * matches their null defaults.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.mixpanel.android.norlavo.network.SettingsResponse", this, 3,
    ).apply {
        addElement("recording", isOptional = false)
        addElement("sdk_config", isOptional = true)
        addElement("wireframe", isOptional = true)
    }

    /**
     * Listed in element index order. The two sections that may be null are wrapped with nullable
     * so that an explicit null is accepted.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        RecordingSettingsSerializer, SdkConfigSerializer.nullable, WireframeSettingsSerializer.nullable,
    )

    override fun deserialize(decoder: Decoder): SettingsResponse {
        val dec = decoder.beginStructure(descriptor)
        var fRecording: RecordingSettings? = null
        var fSdkConfig: SdkConfig? = null
        var fWireframe: WireframeSettings? = null
        // Bitmask of elements read: 0x1 is recording, 0x2 is sdk_config and 0x4 is wireframe. For
        // example, input holding only sdk_config leaves 0x2, which fails the required check below.
        var seen1 = 0
        loop@ while (true) {
            when (val i = dec.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    fRecording = dec.decodeSerializableElement(descriptor, 0, RecordingSettingsSerializer, fRecording)
                    seen1 = seen1 or 0x1
                }
                1 -> {
                    fSdkConfig = dec.decodeNullableSerializableElement(
                        descriptor,
                        1,
                        SdkConfigSerializer,
                        fSdkConfig,
                    )
                    seen1 = seen1 or 0x2
                }
                2 -> {
                    fWireframe = dec.decodeNullableSerializableElement(
                        descriptor,
                        2,
                        WireframeSettingsSerializer,
                        fWireframe,
                    )
                    seen1 = seen1 or 0x4
                }
                else -> throw UnknownFieldException(i)
            }
        }
        dec.endStructure(descriptor)
        // "recording" is required
        if ((seen1 and 0x1) != 0x1) {
            // Throws MissingFieldException naming the required elements absent from seen1; with
            // mask 0x1 the only possible one is recording.
            throwMissingFieldException(seen1, 0x1, descriptor)
        }
        // The check above guarantees fRecording was assigned, so the non-null assertion cannot
        // fail. Absent sections stay null.
        return SettingsResponse(
            recording = fRecording!!,
            sdkConfig = fSdkConfig,
            wireframe = fWireframe,
        )
    }

    override fun serialize(encoder: Encoder, value: SettingsResponse) {
        val enc = encoder.beginStructure(descriptor)
        enc.encodeSerializableElement(descriptor, 0, RecordingSettingsSerializer, value.recording)
        // A null section is omitted unless the format asks for defaults, in which case an explicit
        // null is written.
        if (enc.shouldEncodeElementDefault(descriptor, 1) || value.sdkConfig != null) {
            enc.encodeNullableSerializableElement(descriptor, 1, SdkConfigSerializer, value.sdkConfig)
        }
        if (enc.shouldEncodeElementDefault(descriptor, 2) || value.wireframe != null) {
            enc.encodeNullableSerializableElement(descriptor, 2, WireframeSettingsSerializer, value.wireframe)
        }
        enc.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
