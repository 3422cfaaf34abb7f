package app.textfield

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.TransitionDrawable
import android.util.Patterns
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.LinearLayout
import app.conversation.model.Field
import app.conversation.model.Form
import app.ui.receipt.ReceiptState
import app.ui.receipt.ReceiptViewRendering
import androidx.core.view.isVisible
import zendesk.messaging.android.internal.model.MessageStatusIcon
import zendesk.ui.android.conversation.receipt.MessageReceiptPosition
import zendesk.ui.android.conversation.receipt.MessageReceiptView
import app.field.Field as FieldStyle

/**
 * A form message's view: an input for each field of [document] ([fields]), the fields answered
 * with what the inputs hold ([responses]) and its [rendering], which gets those answers once every
 * input passes its check.
 */
class DocumentHolder(context: Context, val document: Form) : LinearLayout(context) {
    val fields: List<FieldInput> = document.fields.map { FieldInput(context, it) }

    var rendering = Rendering()

    val responses: List<Field> get() = fields.map { it.field.withAnswer(it.inputState.currentValue()) }

    /** A select field's input: what is typed, over the drop-down of its options (made on first use). */
    private val autoComplete = lazy { AutoCompleteTextView(context).also { addView(it) } }
    val autoCompleteView: AutoCompleteTextView by autoComplete

    /** Why the answer failed its check (a failure receipt under the field shows it), or null. */
    var failure: String? = null

    /** The failure receipt under the field (made on first use). */
    private val receipt = lazy { MessageReceiptView(context).also { addView(it) } }
    val receiptView: MessageReceiptView by receipt

    /** The colours and label that the select field's input is drawn with now. */
    val textFieldSource = TextFieldSource()

    init {
        orientation = VERTICAL
        fields.forEach { addView(it) }
    }

    /** Shows [option] as chosen in [state]: its text in the input (with no filtering), the list closed; [callbacks] get it. */
    fun selectOption(option: DropdownState.Option, state: DropdownState, callbacks: CampaignManager) {
        state.currentSelectedOption = option
        callbacks.selected = option
        autoCompleteView.setText(option.text, false)
        autoCompleteView.dismissDropDown()
        callbacks.onOptionSelected(option)
    }

    /** Draws the input in [style]'s colours, with the focused border while it has the focus; [animate] fades the border in. */
    fun applyState(style: FieldStyle, animate: Boolean) {
        val border: Drawable = GradientDrawable().apply {
            setStroke(STROKE_WIDTH, if (autoCompleteView.hasFocus()) style.focusedBorderColor else style.borderColor)
        }
        val previous = autoCompleteView.background
        autoCompleteView.background = if (animate && previous != null) {
            TransitionDrawable(arrayOf(previous, border)).also { it.startTransition(FADE_MILLIS) }
        } else {
            border
        }
        autoCompleteView.setTextColor(style.textColor)
    }

    /** Where the select field's current style is kept. */
    class TextFieldSource(var style: FieldStyle = Text()) {
        fun current(): FieldStyle = style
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
         * option's label for a choice. With [showError] a failed check shows as the failure receipt
         * of the form that holds the input.
         */
        fun validate(value: String, showError: Boolean): Boolean {
            val valid = value.isNotBlank() && when (field) {
                is Field.Email -> Patterns.EMAIL_ADDRESS.matcher(value).matches()
                is Field.Select -> field.options.any { it.label == value }
                else -> true
            }
            val holder = parent as? DocumentHolder
            if (showError && holder != null) {
                holder.failure = if (valid) null else context.getString(if (value.isBlank()) R.string.zma_form_field_required else R.string.zma_form_field_invalid, field.label)
                refresh(holder)
            }
            return valid
        }
    }

    companion object {
        /** Moves the focus to [field], an input whose answer failed its check, and shows why it failed. */
        @JvmStatic
        fun focusField(field: FieldInput) {
            field.requestFocus()
            field.validate(field.inputState.currentValue(), true)
        }

        /**
         * Shows [binding]'s current label on its select field's input, and its failure receipt
         * (MessageReceiptMapper's rendering) while its answer fails its check.
         */
        @JvmStatic
        fun refresh(binding: DocumentHolder) {
            if (binding.autoComplete.isInitialized()) binding.autoCompleteView.hint = binding.textFieldSource.current().label
            val failure = binding.failure
            if (failure != null) {
                binding.receiptView.render(MessageReceiptMapper(failure, binding, 0).invoke(null) as ReceiptViewRendering, MessageStatusIcon.FAILED)
            }
            if (binding.receipt.isInitialized()) binding.receiptView.isVisible = failure != null
        }

        /** The option chosen last through [callbacks], or null before any choice. */
        @JvmStatic
        fun selectedOption(callbacks: CampaignManager): DropdownState.Option? = callbacks.selected

        private const val STROKE_WIDTH = 2
        private const val FADE_MILLIS = 150
    }
}

/** The state with [messageText] as its text (MessageReceiptMapper's name for it). */
internal fun ReceiptState.copy(messageText: String?): ReceiptState = copy(text = messageText.orEmpty())

/** The state at [receiptPosition] (MessageReceiptMapper's name for its position). */
internal fun ReceiptState.copy(receiptPosition: MessageReceiptPosition): ReceiptState = copy(position = receiptPosition)
