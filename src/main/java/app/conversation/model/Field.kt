package app.conversation.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * A field of a form message: a text, an email or a choice among [Select.options]. A form's fields
 * are empty; the response's carry what the user gave ([answer]).
 */
@Serializable
sealed class Field {
    abstract val id: String
    abstract val name: String
    abstract val label: String
    abstract val placeholder: String

    /** The text or email given, or the chosen options' labels. */
    abstract val answer: String

    /** This field answered with [value]; a select takes the option labelled [value]. */
    abstract fun withAnswer(value: String): Field

    @Serializable
    @SerialName("text")
    data class Text(
        override val id: String,
        override val name: String,
        override val label: String,
        override val placeholder: String = "",
        val text: String = ""
    ) : Field() {
        override val answer: String get() = text
        override fun withAnswer(value: String) = copy(text = value)
    }

    @Serializable
    @SerialName("email")
    data class Email(
        override val id: String,
        override val name: String,
        override val label: String,
        override val placeholder: String = "",
        val email: String = ""
    ) : Field() {
        override val answer: String get() = email
        override fun withAnswer(value: String) = copy(email = value)
    }

    @Serializable
    @SerialName("select")
    data class Select(
        override val id: String,
        override val name: String,
        override val label: String,
        override val placeholder: String = "",
        val options: List<FieldOption>,
        val select: List<FieldOption> = emptyList()
    ) : Field() {
        override val answer: String get() = select.joinToString { it.label }
        override fun withAnswer(value: String) = copy(select = options.filter { it.label == value })
    }
}

/** SerializerProvider's sealed serializer of a form's fields (kind 2), which the kit's store writes them with. */
@Suppress("UNCHECKED_CAST")
object FieldSerializer : KSerializer<Field> by (SerializerProvider(2).invoke() as KSerializer<Field>)
