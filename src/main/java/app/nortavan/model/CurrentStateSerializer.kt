/*
 * Converts CurrentState to and from a structure with two required keys, screenName and context.
 * Encoding writes them in index order. Decoding accepts them in any order, records each one seen
 * in a bitmask, and fails if either is absent. The context serializer comes from slot 1 of
 * CurrentState.serializers, so that slot must stay non-null and must produce a serializer for a
 * set of strings.
 */
package app.nortavan.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

internal object CurrentStateSerializer : GeneratedSerializer<CurrentState> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.moengage.inapp.internal.model.nortavan.CurrentState", this, 2).apply {
            addElement("screenName", false)
            addElement("context", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        val childSerializers = CurrentState.serializers
        return arrayOf(StringSerializer, childSerializers[1]!!.value)
    }

    override fun deserialize(decoder: Decoder): CurrentState {
        val serialDesc: SerialDescriptor = descriptor
        val beginStructure: CompositeDecoder = decoder.beginStructure(serialDesc)
        val childSerializers = CurrentState.serializers
        var screenName: String? = null
        var flag = true
        var i = 0
        var context: Set<String>? = null
        while (flag) {
            // Fields may arrive in any order, and the loop runs until the decoder reports -1 for
            // the end of the structure.
            val w = beginStructure.decodeElementIndex(serialDesc)
            if (w == -1) {
                flag = false
            } else if (w == 0) {
                screenName = beginStructure.decodeStringElement(
                    descriptor = serialDesc,
                    index = 0
                )
                // Bit 1 marks screenName as seen; a repeated key sets the same bit again, so
                // duplicates leave the mask unchanged.
                i = i or 1
            } else if (w == 1) {
                context = beginStructure.decodeSerializableElement(
                    descriptor = serialDesc,
                    index = 1,
                    deserializer = childSerializers[1]!!.value,
                    previousValue = context
                ) as Set<String>?
                i = i or 2
            } else throw UnknownFieldException(w)
        }
        beginStructure.endStructure(serialDesc)
        // Fail when a required field was absent
        if (3 != (i and 3)) {
            // Example: with only screenName present the mask is 1, and 1 and 3 is 1, not 3, so
            // context is reported missing.
            throwMissingFieldException(i, 3, serialDesc)
        }
        // The !! cannot throw here because the mask check has already confirmed that both values
        // were decoded.
        return CurrentState(screenName = screenName!!, context = context!!)
    }

    override fun serialize(encoder: Encoder, value: CurrentState) {
        val serialDesc: SerialDescriptor = descriptor
        val beginStructure: CompositeEncoder = encoder.beginStructure(serialDesc)
        val childSerializers = CurrentState.serializers
        beginStructure.encodeStringElement(
            descriptor = serialDesc,
            index = 0,
            value = value.screenName
        )
        beginStructure.encodeSerializableElement(
            descriptor = serialDesc,
            index = 1,
            serializer = childSerializers[1]!!.value as KSerializer<Set<String>>,
            value = value.context
        )
        beginStructure.endStructure(serialDesc)
    }
}
