/*
 * Models a select form field whose options are a list of SendFieldSelectDto, serialized by
 * SelectFieldSerializer under the name "select".
 */
package rest.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@SerialName("select")
@Serializable(with = SelectFieldSerializer::class)
@Suppress("DataClassShouldBeImmutable")
internal data class SelectField(
    @SerialName("_id") val id: String,
    val name: String,
    val label: String,
    val select: List<SendFieldSelectDto>
    ) : TextValue("select") {
    override fun toString(): String = "Select(id=$id, name=$name, label=$label, select=$select)"

    companion object {
        /**
         * Slot 4 matches the select element's index in SelectFieldSerializer's descriptor; the
         * other slots stay null, so readers fetch slot 4 with an assertion.
         */
        @Suppress("UNCHECKED_CAST")
        val serializers = arrayOfNulls<KSerializer<Any>>(5)
            .apply { this[4] = ListSerializer(SendFieldSelectDtoSerializer) as KSerializer<Any> }
    }
}
