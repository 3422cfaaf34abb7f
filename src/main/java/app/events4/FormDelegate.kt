package app.events4

import android.content.Context
import android.text.InputType
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import app.adapter.AdapterDelegate
import app.conversation.model.Field
import app.conversation.model.Form
import app.message.model.FormMessageContainer
import app.message.model.MessageItem
import app.message.model.MessagingTheme
import app.textfield.CampaignManager
import app.textfield.DocumentHolder
import app.textfield.DropdownEditorActionListener
import app.textfield.DropdownState
import app.textfield.FocusChangeListener
import app.textfield.Text
import functions.Callback
import java.util.concurrent.Executor

/**
 * The form row: an input a field of the form and a submit button. Submit hands the container and
 * the entered values, in the fields' order (as a Pair), to bottomLabelColor; a change of the input's focus hands the focus flag to
 * attachmentSpacing.
 */
internal class FormDelegate : AdapterDelegate<MessageItem, MessageRowViewHolder>() {
    var bottomLabelColor: Callback? = null
    var mainExecutor: Executor? = null
    var attachmentSpacing: Callback? = null
    var theme: MessagingTheme = MessagingTheme.DEFAULT

    override fun isForItem(item: MessageItem, items: List<MessageItem>): Boolean = item is FormMessageContainer

    override fun onCreateViewHolder(parent: ViewGroup): MessageRowViewHolder = createMessageRow(parent, theme)

    override fun onBindViewHolder(item: MessageItem, viewHolder: MessageRowViewHolder, payloads: List<Any>) {
        item as FormMessageContainer
        val bubble = bindMessageRow(viewHolder, item.label, item.direction, item.position, item.message)
        val context = bubble.context
        // An input a field: a choice among a select's options, else a line of text.
        val inputs = (item.message.content as? Form)?.fields.orEmpty().map { field ->
            val input = if (field is Field.Select) {
                selectInput(context, field, viewHolder.theme)
            } else {
                EditText(context).apply {
                    hint = field.label
                    inputType = if (field is Field.Email) InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS or InputType.TYPE_CLASS_TEXT else InputType.TYPE_CLASS_TEXT
                    setTextColor(viewHolder.theme.onBackgroundColor)
                    setOnFocusChangeListener { _, hasFocus -> attachmentSpacing?.invoke(hasFocus) }
                }
            }
            bubble.addView(input)
            input
        }
        val submit = Button(context)
        submit.setText(R.string.zma_form_submit)
        submit.setBackgroundColor(viewHolder.theme.actionColor)
        submit.setTextColor(viewHolder.theme.onActionColor)
        submit.setOnClickListener {
            bottomLabelColor?.invoke(item to inputs.map { (it as? EditText)?.text?.toString() ?: ((it as DocumentHolder).autoCompleteView.adapter as DropdownState).currentSelectedOption.text })
        }
        bubble.addView(submit)
    }

    /**
     * A select field's input: the drop-down of a DocumentHolder (a holder of no text fields), its
     * options listed by a DropdownState that what is typed filters. The editor action or a tap on
     * a listed option chooses; a focus change restyles it and reaches attachmentSpacing.
     */
    private fun selectInput(context: Context, field: Field.Select, theme: MessagingTheme): DocumentHolder {
        val holder = DocumentHolder(context, Form(emptyList()))
        val state = DropdownState(field.options.map { DropdownState.Option(it.name, it.label) }, DropdownState.Option("", ""))
        val callbacks = CampaignManager(onFocusChanged = { attachmentSpacing?.invoke(it) })
        holder.textFieldSource.style = Text(label = field.label, onDangerColor = theme.dangerColor, borderColor = theme.onBackgroundColor,
            focusedBorderColor = theme.actionColor, textColor = theme.onBackgroundColor)
        with(holder.autoCompleteView) {
            setAdapter(state)
            threshold = 1
            setOnEditorActionListener(DropdownEditorActionListener(state, callbacks, holder))
            onFocusChangeListener = FocusChangeListener(callbacks, holder, state, 0)
            setOnItemClickListener { _, _, position, _ -> holder.selectOption(state.getItem(position), state, callbacks) }
        }
        holder.applyState(holder.textFieldSource.current(), animate = false)
        DocumentHolder.refresh(holder)
        return holder
    }
}
