/*
 * Converts the environment config to and from kotlinx.serialization formats as a structure with
 * one required element, environment. That element's serializer comes from the config class's
 * companion serializers array. deserialize records in a bit mask whether the element was read and
 * hands the mask and value to the config's constructor; serialize always writes the element.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
package config2

import com.moengage.core.model.environment.MoEngageEnvironment
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

public object MoEngageEnvironmentConfigSerializer: GeneratedSerializer<MoEngageEnvironmentConfig> {
    public override val descriptor: SerialDescriptor

    init {
        val serialDesc: PluginGeneratedSerialDescriptor =
                        PluginGeneratedSerialDescriptor("com.moengage.core.config.MoEngageEnvironmentConfig",
                this, 1)
        // false marks the element as required, unlike the optional elements of the other
        // serializers here. Its index 0 must match childSerializers and the mask bit.
        serialDesc.addElement("environment", false)
        this.descriptor = serialDesc
    }

    public override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf<KSerializer<*>>(MoEngageEnvironmentConfig.serializers[0].value)
    }

    public override fun deserialize(decoder: Decoder): MoEngageEnvironmentConfig {
        // Bit mask of the elements found in the input
        var cmpOptOutActivities0: Int = 0
        val cmpDecoder0: CompositeDecoder = decoder.beginStructure(this.descriptor)
        // Stays null when the input has no environment element, and is then passed as null with
        // the mask still 0.
        var inputEnvironment0: MoEngageEnvironment? = null
        loop@ while (true) {
            when(val elementIdx: Int = cmpDecoder0.decodeElementIndex(this.descriptor)) {
                -1 -> break@loop
                0 -> {
                    inputEnvironment0 =
                            cmpDecoder0.decodeSerializableElement(this.descriptor, 0,
                                    MoEngageEnvironmentConfig.serializers[0].value
                                            as KSerializer<MoEngageEnvironment>,
                                    inputEnvironment0)
                    cmpOptOutActivities0 = cmpOptOutActivities0 or 0b1
                }
                else -> throw UnknownFieldException(elementIdx)
            }
        }
        cmpDecoder0.endStructure(this.descriptor)
        return MoEngageEnvironmentConfig(cmpOptOutActivities0, inputEnvironment0)
    }

    public override fun serialize(encoder: Encoder, obj: MoEngageEnvironmentConfig) {
        val `outputEnvironment0`: MoEngageEnvironment = obj.environment
        val cmpEncoder0: CompositeEncoder = encoder.beginStructure(this.descriptor)
        // Written unconditionally: there is no comparison against a default, so every encoded
        // config carries its environment.
        cmpEncoder0.encodeSerializableElement(this.descriptor, 0,
                MoEngageEnvironmentConfig.serializers[0].value as KSerializer<MoEngageEnvironment>,
                `outputEnvironment0`)
        cmpEncoder0.endStructure(this.descriptor)
    }
}
