/*
 * Converts NetworkAuthorizationConfig to and from kotlinx.serialization formats using two Boolean
 * elements, the first required and the second optional. deserialize records each element it reads
 * in a bit mask and passes the mask and both values to the config's constructor. serialize always
 * writes the first element, but writes the second only when it is true or the encoder asks for
 * defaults.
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

public object NetworkAuthorizationConfigSerializer:
        GeneratedSerializer<NetworkAuthorizationConfig> {
    public override val descriptor: SerialDescriptor

    init {
        val serialDesc: PluginGeneratedSerialDescriptor =
                        PluginGeneratedSerialDescriptor("com.moengage.core.config.NetworkAuthorizationConfig",
                this, 2)
        // isJwtEnabled is required and shouldEnableForAllUsers is optional. Indices 0 and 1 must
        // match childSerializers, the when branches and the mask bits.
        serialDesc.addElement("isJwtEnabled", false)
        serialDesc.addElement("shouldEnableForAllUsers", true)
        this.descriptor = serialDesc
    }

    public override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf<KSerializer<*>>(BooleanSerializer, BooleanSerializer)
    }

    public override fun deserialize(decoder: Decoder): NetworkAuthorizationConfig {
        // Bit mask of the elements found in the input
        val cmpOptOutActivities0: IntArray = intArrayOf(0b0)
        val cmpDecoder0: CompositeDecoder = decoder.beginStructure(this.descriptor)
        // false is only a placeholder here; a clear bit in the mask marks a value as not read.
        var inputIsJwtEnabled0: Boolean = false
        var inputShouldEnableForAllUsers0: Boolean = false
        loop@ while (true) {
            when(val elementIdx: Int = cmpDecoder0.decodeElementIndex(this.descriptor)) {
                -1 -> break@loop
                0 -> {
                    inputIsJwtEnabled0 = cmpDecoder0.decodeBooleanElement(this.descriptor, 0)
                    cmpOptOutActivities0[0] = cmpOptOutActivities0[0] or 0b1
                }
                1 -> {
                    inputShouldEnableForAllUsers0 =
                            cmpDecoder0.decodeBooleanElement(this.descriptor, 1)
                    cmpOptOutActivities0[0] = cmpOptOutActivities0[0] or 0b10
                }
                else -> throw UnknownFieldException(elementIdx)
            }
        }
        cmpDecoder0.endStructure(this.descriptor)
        // Argument order is mask, isJwtEnabled, shouldEnableForAllUsers, following the element
        // order.
        return NetworkAuthorizationConfig(cmpOptOutActivities0[0], inputIsJwtEnabled0,
                inputShouldEnableForAllUsers0)
    }

    public override fun serialize(encoder: Encoder, obj: NetworkAuthorizationConfig) {
        val cmpEncoder0: CompositeEncoder = encoder.beginStructure(this.descriptor)
        val `outputIsJwtEnabled0`: Boolean = obj.isJwtEnabled
        val `outputShouldEnableForAllUsers0`: Boolean = obj.shouldEnableForAllUsers
        // Example: a config with isJwtEnabled true and shouldEnableForAllUsers false encodes only
        // isJwtEnabled when defaults are not requested.
        cmpEncoder0.encodeBooleanElement(this.descriptor, 0, `outputIsJwtEnabled0`)
        // false counts as the default here, so the element is skipped unless the encoder asks for
        // defaults.
        if(cmpEncoder0.shouldEncodeElementDefault(this.descriptor, 1) ||
                        `outputShouldEnableForAllUsers0`) {
            cmpEncoder0.encodeBooleanElement(this.descriptor, 1,
                    `outputShouldEnableForAllUsers0`)
        }
        cmpEncoder0.endStructure(this.descriptor)
    }
}
