/*
 * Converts TrackingOptOutConfig to and from a kotlinx.serialization format using four required
 * elements: two Booleans, a list of strings and a nested structure. Decoding reads elements in any
 * order, sets bits 1, 2, 4 and 8 of seen and passes everything to TrackingOptOutConfig's secondary
 * constructor, which throws unless all four bits are set. The list serializer is built lazily and
 * shared by childSerializers, deserialize and serialize. Encoding always writes all four elements
 * in index order and never includes optOutActivitySet.
 */
package config2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
public object TrackingOptOutConfigSerializer : GeneratedSerializer<TrackingOptOutConfig> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.moengage.core.config.TrackingOptOutConfig", this, 4).apply {
        // All four are marked not optional, matching the constructor's check that seen covers 15.
        addElement("isCarrierTrackingEnabled", false)
        addElement("isDeviceAttributeTrackingEnabled", false)
        addElement("optOutActivities", false)
        addElement("screenNameTrackingConfig", false)
    }

    /**
     * Only index 2 gets a lazily built serializer. PUBLICATION mode may run the builder more than
     * once under contention, but every caller then reads the one stored instance.
     */
    private val `$lazySerializers`: Array<Lazy<KSerializer<*>>?> = arrayOf(
        null,
        null,
        lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(String.serializer()) },
        null
    )

    /**
     * The order must match the descriptor indices. Reading .value here forces creation of the list
     * serializer.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf<KSerializer<*>>(
        Boolean.serializer(),
        Boolean.serializer(),
        `$lazySerializers`[2]!!.value,
        ScreenNameTrackingConfigSerializer
    )
    override fun deserialize(decoder: Decoder): TrackingOptOutConfig {
        var seen: Int = 0
        // These placeholders reach the result only after the mask check passes, by which point
        // each has been overwritten.
        var isCarrierTrackingEnabled: Boolean = false
        var isDeviceAttributeTrackingEnabled: Boolean = false
        var optOutActivities: List<String>? = null
        var screenNameTrackingConfig: ScreenNameTrackingConfig? = null
        val output = decoder.beginStructure(descriptor)
        loop@ while (true) {
            when (val index = output.decodeElementIndex(descriptor)) {
                0 -> isCarrierTrackingEnabled = output.decodeBooleanElement(descriptor, index).also { seen = seen or 1 }
                1 -> isDeviceAttributeTrackingEnabled = output.decodeBooleanElement(descriptor, index).also { seen = seen or 2 }
                // The cast is needed because the array holds KSerializer<*>. The previous value is
                // passed so a repeated index sees what was read before.
                2 -> optOutActivities = output.decodeSerializableElement(descriptor, index, `$lazySerializers`[2]!!.value as KSerializer<List<String>>, optOutActivities).also { seen = seen or 4 }
                3 -> screenNameTrackingConfig = output.decodeSerializableElement(descriptor, index, ScreenNameTrackingConfigSerializer, screenNameTrackingConfig).also { seen = seen or 8 }
                // Stops on DECODE_DONE; any index outside 0 to 3 throws UnknownFieldException.
                CompositeDecoder.DECODE_DONE -> break@loop
                else -> throw UnknownFieldException(index)
            }
        }
        output.endStructure(descriptor)
        // For example, input lacking the list gives seen = 11, and the constructor throws instead
        // of building a partial config.
        return TrackingOptOutConfig(seen, isCarrierTrackingEnabled, isDeviceAttributeTrackingEnabled, optOutActivities, screenNameTrackingConfig)
    }

    override fun serialize(encoder: Encoder, value: TrackingOptOutConfig) {
        val output = encoder.beginStructure(descriptor)
        output.encodeBooleanElement(descriptor, 0, value.isCarrierTrackingEnabled)
        output.encodeBooleanElement(descriptor, 1, value.isDeviceAttributeTrackingEnabled)
        // Uses the same lazy list serializer as decoding, so both directions share one element
        // format.
        output.encodeSerializableElement(descriptor, 2, `$lazySerializers`[2]!!.value as KSerializer<List<String>>, value.optOutActivities)
        output.encodeSerializableElement(descriptor, 3, ScreenNameTrackingConfigSerializer, value.screenNameTrackingConfig)
        output.endStructure(descriptor)
    }
}
