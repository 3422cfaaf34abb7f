/*
 * Models an email form field with the serial name "email"; EmailDtoSerializer handles its
 * conversion, and the field passes "email" to its TextValue parent.
 */
package rest.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@SerialName("email")
@Serializable(with = EmailDtoSerializer::class)
@Suppress("DataClassShouldBeImmutable")
internal data class EmailField(
    @SerialName("_id") val id: String,
    val name: String,
    val label: String,
    val email: String
    ) : TextValue("email") {
    override fun toString(): String = "Email(id=$id, name=$name, label=$label, email=$email)"

    companion object
}
