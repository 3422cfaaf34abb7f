/*
 * Converts DataSyncConfig to and from a kotlinx.serialization format, using three required
 * elements: a flag, a Long interval and a second flag. Decoding reads elements in any order and
 * sets bits 1, 2 and 4 of seen as each arrives. It then passes the mask and the values to
 * DataSyncConfig's four-argument constructor. Encoding always writes all three elements in index
 * order.
 */
package config2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
public object DataSyncConfigSerializer : GeneratedSerializer<DataSyncConfig> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.moengage.core.config.DataSyncConfig", this, 3).apply {
            // The false flag marks each element as not optional, so formats treat a missing key as
            // absent rather than defaulted.
            addElement("isPeriodicSyncEnabled", false)
            addElement("periodicSyncInterval", false)
            addElement("isBackgroundSyncEnabled", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Boolean.serializer(),
        Long.serializer(),
        Boolean.serializer()
    )

    override fun deserialize(decoder: Decoder): DataSyncConfig {
        // For example, input with only the interval gives seen = 2. The two flags then reach the
        // constructor as false with their bits unset.
        var seen = 0
        var isPeriodicSyncEnabled = false
        var periodicSyncInterval = 0L
        var isBackgroundSyncEnabled = false
        val output = decoder.beginStructure(descriptor)
        loop@while (true) {
            when (val index = output.decodeElementIndex(descriptor)) {
                0 -> isPeriodicSyncEnabled = output.decodeBooleanElement(descriptor, index).also { seen = seen or 1 }
                1 -> periodicSyncInterval = output.decodeLongElement(descriptor, index).also { seen = seen or 2 }
                2 -> isBackgroundSyncEnabled = output.decodeBooleanElement(descriptor, index).also { seen = seen or 4 }
                // Decoding stops when the decoder reports no more elements. An unexpected index
                // throws UnknownFieldException.
                CompositeDecoder.DECODE_DONE -> break@loop
                else -> throw UnknownFieldException(index)
            }
        }
        output.endStructure(descriptor)
        // seen is passed through so the constructor can tell a decoded false or 0 from one that
        // was never read.
        return DataSyncConfig(seen, isPeriodicSyncEnabled, periodicSyncInterval, isBackgroundSyncEnabled)
    }

    override fun serialize(encoder: Encoder, value: DataSyncConfig) {
        val output = encoder.beginStructure(descriptor)
        // No default check here: every field is written on every call.
        output.encodeBooleanElement(descriptor, 0, value.isPeriodicSyncEnabled)
        output.encodeLongElement(descriptor, 1, value.periodicSyncInterval)
        output.encodeBooleanElement(descriptor, 2, value.isBackgroundSyncEnabled)
        output.endStructure(descriptor)
    }
}
