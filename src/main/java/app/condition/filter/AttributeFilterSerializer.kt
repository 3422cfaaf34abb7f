/*
 * Reads and writes AttributeFilter as a structure of nine elements whose indexes 0 to 8 follow the
 * constructor order. The descriptor names the elements and childSerializers supplies one
 * serializer per index. deserialize accepts elements in whatever order the decoder yields them,
 * marks each one in a bitmask and then demands all nine, while serialize writes them in index
 * order. The enum elements at 5 to 8 go through AttributeFilter.lazySerializers, so those slots
 * are read with !! and must stay filled.
 */
package app.condition.filter

import com.moengage.condition.evaluator.internal.model.ArrayFilterType
import com.moengage.condition.evaluator.internal.model.DateValueType
import com.moengage.condition.evaluator.internal.model.SupportedDataType
import com.moengage.condition.evaluator.internal.model.SupportedOperator
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.json.JsonElement

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
internal object AttributeFilterSerializer : GeneratedSerializer<AttributeFilter> {

    /**
     * Built once when the object initializes. The builder calls childSerializers, so element i
     * gets the descriptor of children[i], and the order of the element calls fixes the indexes
     * that deserialize and serialize use.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.moengage.condition.evaluator.internal.model.AttributeFilter") {
            val children = childSerializers()
            element("name", children[0].descriptor, isOptional = false)
            element("negate", children[1].descriptor, isOptional = false)
            // Declared non-optional even though the property is nullable, so a null value has to
            // be present explicitly, such as "case_sensitive": null, or the missing-field check in
            // deserialize fails.
            element("case_sensitive", children[2].descriptor, isOptional = false)
            element("value", children[3].descriptor, isOptional = false)
            element("value1", children[4].descriptor, isOptional = false)
            element("value_type", children[5].descriptor, isOptional = false)
            element("operator", children[6].descriptor, isOptional = false)
            element("data_type", children[7].descriptor, isOptional = false)
            element("array_filter_type", children[8].descriptor, isOptional = false)
        }

    /**
     * Elements whose properties are nullable get a .nullable wrapper, while name, negate and
     * operator do not. The casts give the lazily held serializers a concrete type so that
     * .nullable can be applied.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        Boolean.serializer(),
        Boolean.serializer().nullable,
        JsonElement.serializer().nullable,
        JsonElement.serializer().nullable,
        (AttributeFilter.lazySerializers[5]!!.value as KSerializer<DateValueType>).nullable,
        AttributeFilter.lazySerializers[6]!!.value,
        (AttributeFilter.lazySerializers[7]!!.value as KSerializer<SupportedDataType>).nullable,
        (AttributeFilter.lazySerializers[8]!!.value as KSerializer<ArrayFilterType>).nullable
    )

    override fun deserialize(decoder: Decoder): AttributeFilter {
        val descriptor = descriptor
        val dec = decoder.beginStructure(descriptor)
        val serializers = AttributeFilter.lazySerializers
        var idx: Int
        // name and operator start as null placeholders and negate as false. The bitmask check
        // below is what guarantees they were actually read before the result is built.
        var name: String? = null
        var negate = false
        var caseSensitive: Boolean? = null
        var value: JsonElement? = null
        var value1: JsonElement? = null
        var valueType: DateValueType? = null
        var operator: SupportedOperator? = null
        var dataType: SupportedDataType? = null
        var arrayFilterType: ArrayFilterType? = null
        // One bit per element that has been read.
        var seen = 0
        var reading = true
        while (reading) {
            // DECODE_DONE ends the loop, and any index above 8 throws UnknownFieldException. An
            // element that appears twice runs its branch twice and the later value wins, with the
            // earlier one passed along as the old value.
            idx = dec.decodeElementIndex(descriptor)
            when (idx) {
                CompositeDecoder.DECODE_DONE -> reading = false
                0 -> {
                    name = dec.decodeStringElement(descriptor, 0)
                    seen = seen or 0x1
                }
                1 -> {
                    negate = dec.decodeBooleanElement(descriptor, 1)
                    seen = seen or 0x2
                }
                2 -> {
                    caseSensitive = dec.decodeNullableSerializableElement(descriptor, 2, Boolean.serializer(), caseSensitive)
                    seen = seen or 0x4
                }
                3 -> {
                    value = dec.decodeNullableSerializableElement(descriptor, 3, JsonElement.serializer(), value)
                    seen = seen or 0x8
                }
                4 -> {
                    value1 = dec.decodeNullableSerializableElement(descriptor, 4, JsonElement.serializer(), value1)
                    seen = seen or 0x10
                }
                5 -> {
                    valueType = dec.decodeNullableSerializableElement(
                        descriptor, 5, serializers[5]!!.value as KSerializer<DateValueType>, valueType
                    )
                    seen = seen or 0x20
                }
                6 -> {
                    operator = dec.decodeSerializableElement(
                        descriptor, 6, serializers[6]!!.value as KSerializer<SupportedOperator>, operator
                    )
                    seen = seen or 0x40
                }
                7 -> {
                    dataType = dec.decodeNullableSerializableElement(
                        descriptor, 7, serializers[7]!!.value as KSerializer<SupportedDataType>, dataType
                    )
                    seen = seen or 0x80
                }
                8 -> {
                    arrayFilterType = dec.decodeNullableSerializableElement(
                        descriptor, 8, serializers[8]!!.value as KSerializer<ArrayFilterType>, arrayFilterType
                    )
                    seen = seen or 0x100
                }
                else -> throw UnknownFieldException(idx)
            }
        }

        // The structure is closed before the check, so a missing field is reported only after the
        // whole structure has been read.
        dec.endStructure(descriptor)
        // Every element is required.
        if (0x1ff != (seen and 0x1ff)) {
            // Example: input without "operator" leaves bit 0x40 clear, so seen is 0x1bf. Then seen
            // and 0x1ff gives 0x1bf, not 0x1ff, and the exception is thrown with both masks and
            // the descriptor.
            throwMissingFieldException(seen, 0x1ff, descriptor)
        }
        // After the check, name and operator hold decoded values, so the !! here cannot meet null.
        return AttributeFilter(
            name = name!!,
            negate = negate,
            caseSensitive = caseSensitive,
            value = value,
            value1 = value1,
            valueType = valueType,
            operator = operator!!,
            dataType = dataType,
            arrayFilterType = arrayFilterType
        )
    }

    /**
     * Writes all nine elements in index order. Null values are handed to
     * encodeNullableSerializableElement rather than skipped, so whether a null key appears in the
     * output is left to the format's settings.
     */
    override fun serialize(encoder: Encoder, value: AttributeFilter) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)
        val serializers = AttributeFilter.lazySerializers
        composite.encodeStringElement(descriptor, 0, value.name)
        composite.encodeBooleanElement(descriptor, 1, value.negate)
        composite.encodeNullableSerializableElement(descriptor, 2, Boolean.serializer(), value.caseSensitive)
        composite.encodeNullableSerializableElement(descriptor, 3, JsonElement.serializer(), value.value)
        composite.encodeNullableSerializableElement(descriptor, 4, JsonElement.serializer(), value.value1)
        composite.encodeNullableSerializableElement(
            descriptor, 5, serializers[5]!!.value as KSerializer<DateValueType>, value.valueType
        )
        composite.encodeSerializableElement(
            descriptor, 6, serializers[6]!!.value as KSerializer<SupportedOperator>, value.operator
        )
        composite.encodeNullableSerializableElement(
            descriptor, 7, serializers[7]!!.value as KSerializer<SupportedDataType>, value.dataType
        )
        composite.encodeNullableSerializableElement(
            descriptor, 8, serializers[8]!!.value as KSerializer<ArrayFilterType>, value.arrayFilterType
        )
        composite.endStructure(descriptor)
    }

    /**
     * AttributeFilter has no type parameters, so there are none to report.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }
}
