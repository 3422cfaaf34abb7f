/*
 * Holds a text field's id, name, label and text, serialized under the type name "text".
 */
package rest.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(with = TextFieldSerializer::class)
@SerialName("text")
internal data class TextDto(
    val id: String,
    val name: String,
    val label: String,
    val text: String,
) : TextValue("text") {
    /**
     * Replaces the generated data-class output with a format that names the type Text and prints
     * all four properties.
     */
    override fun toString(): String = "Text(id=$id, name=$name, label=$label, text=$text)"
}
