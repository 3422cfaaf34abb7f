/*
 * Converts InAppConfig to and from kotlinx.serialization formats through a descriptor with two
 * optional elements. deserialize reads elements in whatever order the decoder reports them and
 * records which ones arrived in a bit mask. It hands that mask to InAppConfig's mask constructor,
 * which fills in the absent ones. serialize skips each element that equals its default unless the
 * encoder asks for defaults, so omitted elements read back as the same values.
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

public object InAppConfigSerializer: GeneratedSerializer<InAppConfig> {
    public override val descriptor: SerialDescriptor

    init {
        val serialDesc: PluginGeneratedSerialDescriptor =
                        PluginGeneratedSerialDescriptor("com.moengage.core.config.InAppConfig", this, 2)
        // Element names are the keys that formats write. Their indices 0 and 1 must match
        // childSerializers, the when branches in deserialize and the mask bits.
        serialDesc.addElement("optOutActivities", true)
        serialDesc.addElement("isShowInAppInNewActivityEnabled", true)
        this.descriptor = serialDesc
    }

    public override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf<KSerializer<*>>(InAppConfig.serializers[0]!!.value, BooleanSerializer)
    }

    public override fun deserialize(decoder: Decoder): InAppConfig {
        // Bit mask of the elements found in the input
        val cmpOptOutActivities0: IntArray = intArrayOf(0b0)
        val cmpDecoder0: CompositeDecoder = decoder.beginStructure(this.descriptor)
        var `inputOptOutActivities0`: List<String>? = null
        var `inputIsShowInAppInNewActivityEnabled0`: Boolean = false
        loop@ while (true) {
            // Loops until decodeElementIndex returns -1, which means no elements remain; an index
            // outside 0..1 throws UnknownFieldException.
            when(val elementIdx: Int = cmpDecoder0.decodeElementIndex(this.descriptor)) {
                -1 -> break@loop
                0 -> {
                    // Passing the value read so far lets a repeated element be decoded with the
                    // earlier list as its old value.
                    `inputOptOutActivities0` =
                            cmpDecoder0.decodeSerializableElement(this.descriptor, 0,
                                    InAppConfig.serializers[0]!!.value as KSerializer<List<String>>,
                                    `inputOptOutActivities0`)
                    cmpOptOutActivities0[0] = cmpOptOutActivities0[0] or 0b1
                }
                1 -> {
                    `inputIsShowInAppInNewActivityEnabled0` =
                            cmpDecoder0.decodeBooleanElement(this.descriptor, 1)
                    cmpOptOutActivities0[0] = cmpOptOutActivities0[0] or 0b10
                }
                else -> throw UnknownFieldException(elementIdx)
            }
        }
        // endStructure must follow the loop and precede construction. Example: input holding only
        // the flag, set to true, leaves mask 0b10, so the list comes from DefaultActivities.
        cmpDecoder0.endStructure(this.descriptor)
        return InAppConfig(cmpOptOutActivities0[0], `inputOptOutActivities0`,
                `inputIsShowInAppInNewActivityEnabled0`)
    }

    public override fun serialize(encoder: Encoder, obj: InAppConfig) {
        val `outputIsShowInAppInNewActivityEnabled0`: Boolean = obj.isShowInAppInNewActivityEnabled
        val `outputOptOutActivities0`: List<String> = obj.optOutActivities
        val cmpEncoder0: CompositeEncoder = encoder.beginStructure(this.descriptor)
        // The list is compared by content. With default encoding off, a config built from the
        // default list and false writes no elements at all.
        if(cmpEncoder0.shouldEncodeElementDefault(this.descriptor, 0) ||
                        `outputOptOutActivities0` != DefaultActivities.optOutActivities) {
            cmpEncoder0.encodeSerializableElement(this.descriptor, 0,
                    InAppConfig.serializers[0]!!.value as KSerializer<List<String>>,
                    `outputOptOutActivities0`)
        }
        if(cmpEncoder0.shouldEncodeElementDefault(this.descriptor, 1) ||
                        `outputIsShowInAppInNewActivityEnabled0`) {
            cmpEncoder0.encodeBooleanElement(this.descriptor, 1,
                    `outputIsShowInAppInNewActivityEnabled0`)
        }
        cmpEncoder0.endStructure(this.descriptor)
    }
}
