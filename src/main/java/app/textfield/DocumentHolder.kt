package app.textfield

import android.content.Context
import android.util.Patterns
import android.widget.EditText
import android.widget.LinearLayout
import app.conversation.model.Field
import app.conversation.model.Form

/**
 * A form message's view: an input for each field of [document] ([fields]), the fields answered
 * with what the inputs hold ([responses]) and its [rendering], which gets those answers once every
 * input passes its check.
 */
class DocumentHolder(context: Context, val document: Form) : LinearLayout(context) {
    val fields: List<FieldInput> = document.fields.map { FieldInput(context, it) }

    var rendering = Rendering()

    val responses: List<Field> get() = fields.map { it.field.withAnswer(it.inputState.currentValue()) }

    init {
        orientation = VERTICAL
        fields.forEach { addView(it) }
    }

    /** [onFormCompleted] takes the answered fields; [state] says whether a failed check keeps the focus where it is. */
    class Rendering(val onFormCompleted: (List<Field>) -> Unit = {}, val state: State = State())

    data class State(val suppressFocus: Boolean = false)

    /** One input of the form, for [field]. */
    class FieldInput(context: Context, val field: Field) : EditText(context) {
        val inputState = InputState()

        init {
            hint = field.label
        }

        inner class InputState {
            fun currentValue(): String = text.toString()
        }

        /**
         * Whether [value] answers the field: not blank, an e-mail address for an e-mail field, an
         * option's label for a choice. With [showError] a failed check shows on the input.
         */
        fun validate(value: String, showError: Boolean): Boolean {
            val valid = value.isNotBlank() && when (field) {
                is Field.Email -> Patterns.EMAIL_ADDRESS.matcher(value).matches()
                is Field.Select -> field.options.any { it.label == value }
                else -> true
            }
            if (showError) error = if (valid) null else field.label
            return valid
        }
    }

    companion object {
        /** Moves the focus to [field], an input whose answer failed its check. */
        @JvmStatic
        fun focusField(field: FieldInput) {
            field.requestFocus()
        }
    }
}
