/*
 * Converts LogConfig to and from kotlinx.serialization formats with two optional elements, an Int
 * level and a Boolean. deserialize collects whatever elements the input holds, marks each one in a
 * bit mask and passes the mask and values to a LogConfig constructor. serialize leaves out a level
 * of 3 and a false flag unless the encoder asks for defaults.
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

public object LogConfigSerializer: GeneratedSerializer<LogConfig> {
    public override val descriptor: SerialDescriptor

    init {
        val serialDesc: PluginGeneratedSerialDescriptor =
                        PluginGeneratedSerialDescriptor("com.moengage.core.config.LogConfig", this, 2)
        // Both elements are marked optional, so decoders accept input that lacks either one. The
        // indices must match childSerializers and the mask bits.
        serialDesc.addElement("level", true)
        serialDesc.addElement("isEnabledForReleaseBuild", true)
        this.descriptor = serialDesc
    }

    public override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf<KSerializer<*>>(IntSerializer, BooleanSerializer)
    }

    public override fun deserialize(decoder: Decoder): LogConfig {
        // Bit mask of the elements found in the input
        val cmpOptOutActivities0: IntArray = intArrayOf(0b0)
        val cmpDecoder0: CompositeDecoder = decoder.beginStructure(this.descriptor)
        // 0 and false are only placeholders for absent elements; the mask passed with them tells
        // which values were actually read.
        var inputLevel0: Int = 0
        var inputIsEnabledForReleaseBuild0: Boolean = false
        loop@ while (true) {
            when(val elementIdx: Int = cmpDecoder0.decodeElementIndex(this.descriptor)) {
                -1 -> break@loop
                0 -> {
                    inputLevel0 = cmpDecoder0.decodeIntElement(this.descriptor, 0)
                    cmpOptOutActivities0[0] = cmpOptOutActivities0[0] or 0b1
                }
                1 -> {
                    inputIsEnabledForReleaseBuild0 =
                            cmpDecoder0.decodeBooleanElement(this.descriptor, 1)
                    cmpOptOutActivities0[0] = cmpOptOutActivities0[0] or 0b10
                }
                else -> throw UnknownFieldException(elementIdx)
            }
        }
        cmpDecoder0.endStructure(this.descriptor)
        // Argument order is mask, level, flag, the same as the element order.
        return LogConfig(cmpOptOutActivities0[0], inputLevel0,
                inputIsEnabledForReleaseBuild0)
    }

    public override fun serialize(encoder: Encoder, obj: LogConfig) {
        val `outputIsEnabledForReleaseBuild0`: Boolean = obj.isEnabledForReleaseBuild
        val `outputLevel0`: Int = obj.level
        val cmpEncoder0: CompositeEncoder = encoder.beginStructure(this.descriptor)
        // Example: level 5 is always written, while level 3 is omitted when defaults are not
        // requested. The flag is written only when it is true or when defaults are requested.
        if(cmpEncoder0.shouldEncodeElementDefault(this.descriptor, 0) || `outputLevel0` != 3) {
            cmpEncoder0.encodeIntElement(this.descriptor, 0, `outputLevel0`)
        }
        if(cmpEncoder0.shouldEncodeElementDefault(this.descriptor, 1) ||
                        `outputIsEnabledForReleaseBuild0`) {
            cmpEncoder0.encodeBooleanElement(this.descriptor, 1,
                    `outputIsEnabledForReleaseBuild0`)
        }
        cmpEncoder0.endStructure(this.descriptor)
    }
}
