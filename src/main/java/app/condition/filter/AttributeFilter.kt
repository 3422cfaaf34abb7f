/*
 * Models one attribute condition: an attribute name, an operator, up to two comparison values kept
 * as raw JSON, and optional negation, case, date value type, data type and array filter settings.
 * AttributeFilterSerializer reads and writes its JSON form and takes the enum serializers from the
 * companion table by index.
 */
package app.condition.filter

import com.moengage.condition.evaluator.internal.model.ArrayFilterType
import com.moengage.condition.evaluator.internal.model.DateValueType
import com.moengage.condition.evaluator.internal.model.SupportedDataType
import com.moengage.condition.evaluator.internal.model.SupportedOperator
import kotlin.LazyThreadSafetyMode
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * ignoreArrayFilterType is outside the constructor, so the serializer neither writes nor restores
 * it, and every decoded filter starts with it false.
 */
@Serializable(with = AttributeFilterSerializer::class)
data class AttributeFilter(
    @SerialName("name")
    val name: String,
    @SerialName("negate")
    val negate: Boolean,
    @SerialName("case_sensitive")
    val caseSensitive: Boolean?,
    @SerialName("value")
    val value: JsonElement?,
    @SerialName("value1")
    val value1: JsonElement?,
    @SerialName("value_type")
    val valueType: DateValueType?,
    @SerialName("operator")
    val operator: SupportedOperator,
    @SerialName("data_type")
    val dataType: SupportedDataType?,
    @SerialName("array_filter_type")
    val arrayFilterType: ArrayFilterType?
) {
    /** Set where the filter is matched element by element: its [arrayFilterType] then counts as ANY_OF. */
    var ignoreArrayFilterType: Boolean = false

    companion object {
        /**
         * The nine slots match the nine constructor properties by index. Only slots 5 to 8, the
         * enum-typed ones, are filled. PUBLICATION lets racing threads each build a serializer,
         * but all of them keep the first one stored.
         */
        internal val lazySerializers: Array<Lazy<KSerializer<*>>?> = arrayOfNulls<Lazy<KSerializer<*>>>(9).apply {
            set(5, lazy(mode = LazyThreadSafetyMode.PUBLICATION) { kotlinx.serialization.serializer<DateValueType>() })
            set(6, lazy(mode = LazyThreadSafetyMode.PUBLICATION) { kotlinx.serialization.serializer<SupportedOperator>() })
            set(7, lazy(mode = LazyThreadSafetyMode.PUBLICATION) { kotlinx.serialization.serializer<SupportedDataType>() })
            set(8, lazy(mode = LazyThreadSafetyMode.PUBLICATION) { kotlinx.serialization.serializer<ArrayFilterType>() })
        }
    }
}
