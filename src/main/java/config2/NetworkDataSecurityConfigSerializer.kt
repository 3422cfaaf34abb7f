/*
 * Converts the network data security config to and from kotlinx.serialization formats as three
 * required elements: an encryption flag and two String values. deserialize reads the elements in
 * any order and sets one mask bit per element read. It passes the mask with the values to the
 * config's constructor, whose parameter order differs from the element order. serialize writes all
 * three elements every time, with no default checks.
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
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

public object NetworkDataSecurityConfigSerializer:
        GeneratedSerializer<NetworkDataSecurityConfig> {
    public override val descriptor: SerialDescriptor

    init {
        val serialDesc: PluginGeneratedSerialDescriptor =
                        PluginGeneratedSerialDescriptor("com.moengage.core.config.NetworkDataSecurityConfig",
                this, 3)
        // All three elements are marked required. Indices 0 (the flag) and 1 and 2 (the two
        // Strings) must line up with childSerializers, the when branches and the mask bits 0b1,
        // 0b10 and 0b100.
        serialDesc.addElement("isEncryptionEnabled", false)
        serialDesc.addElement("encryptionEncodedDebugKey", false)
        serialDesc.addElement("encryptionEncodedReleaseKey", false)
        this.descriptor = serialDesc
    }

    public override fun childSerializers(): Array<KSerializer<*>> {
        // Serializer positions follow the element indices: BooleanSerializer for the flag, then
        // StringSerializer for each String.
        return arrayOf<KSerializer<*>>(BooleanSerializer, StringSerializer, StringSerializer)
    }

    public override fun deserialize(decoder: Decoder): NetworkDataSecurityConfig {
        // Bit mask of the elements found in the input
        val cmpOptOutActivities0: IntArray = intArrayOf(0b0)
        val cmpDecoder0: CompositeDecoder = decoder.beginStructure(this.descriptor)
        var inputIsEncryptionEnabled0: Boolean = false
        // Both Strings stay null when their element is absent, and the matching mask bit stays
        // clear. Example: input holding only the flag gives mask 0b1 and two nulls.
        var inputEncryptionEncodedDebugKey0: String? = null
        var inputEncryptionEncodedReleaseKey0: String? = null
        loop@ while (true) {
            when(val elementIdx: Int = cmpDecoder0.decodeElementIndex(this.descriptor)) {
                -1 -> break@loop
                0 -> {
                    inputIsEncryptionEnabled0 =
                            cmpDecoder0.decodeBooleanElement(this.descriptor, 0)
                    cmpOptOutActivities0[0] = cmpOptOutActivities0[0] or 0b1
                }
                1 -> {
                    inputEncryptionEncodedDebugKey0 =
                            cmpDecoder0.decodeStringElement(this.descriptor, 1)
                    cmpOptOutActivities0[0] = cmpOptOutActivities0[0] or 0b10
                }
                2 -> {
                    inputEncryptionEncodedReleaseKey0 =
                            cmpDecoder0.decodeStringElement(this.descriptor, 2)
                    cmpOptOutActivities0[0] = cmpOptOutActivities0[0] or 0b100
                }
                else -> throw UnknownFieldException(elementIdx)
            }
        }
        cmpDecoder0.endStructure(this.descriptor)
        // Arguments go as mask, encryptionEncodedDebugKey, encryptionEncodedReleaseKey, then
        // isEncryptionEnabled, which is not the element order. Reordering the elements or the
        // parameters must keep this call in step.
        return NetworkDataSecurityConfig(cmpOptOutActivities0[0],
                inputEncryptionEncodedDebugKey0, inputEncryptionEncodedReleaseKey0,
                inputIsEncryptionEnabled0)
    }

    public override fun serialize(encoder: Encoder, obj: NetworkDataSecurityConfig) {
        val `outputIsEncryptionEnabled0`: Boolean = obj.isEncryptionEnabled
        val `outputEncryptionEncodedDebugKey0`: String = obj.encryptionEncodedDebugKey
        val `outputEncryptionEncodedReleaseKey0`: String = obj.encryptionEncodedReleaseKey
        val cmpEncoder0: CompositeEncoder = encoder.beginStructure(this.descriptor)
        // Elements are written in index order 0, 1, 2, matching the descriptor.
        cmpEncoder0.encodeBooleanElement(this.descriptor, 0, `outputIsEncryptionEnabled0`)
        cmpEncoder0.encodeStringElement(this.descriptor, 1,
                `outputEncryptionEncodedDebugKey0`)
        cmpEncoder0.encodeStringElement(this.descriptor, 2,
                `outputEncryptionEncodedReleaseKey0`)
        cmpEncoder0.endStructure(this.descriptor)
    }
}
