package app.events4

import android.text.InputType
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import app.adapter.AdapterDelegate
import app.conversation.model.Field
import app.conversation.model.Form
import app.message.model.FormMessageContainer
import app.message.model.MessageItem
import app.message.model.MessagingTheme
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
                Spinner(context).apply { adapter = ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, field.options.map { it.label }) }
            } else {
                EditText(context).apply {
                    hint = field.label
                    inputType = if (field is Field.Email) InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS or InputType.TYPE_CLASS_TEXT else InputType.TYPE_CLASS_TEXT
                    setTextColor(viewHolder.theme.onBackgroundColor)
                }
            }
            input.setOnFocusChangeListener { _, hasFocus -> attachmentSpacing?.invoke(hasFocus) }
            bubble.addView(input)
            input
        }
        val submit = Button(context)
        submit.setText(R.string.zma_form_submit)
        submit.setBackgroundColor(viewHolder.theme.actionColor)
        submit.setTextColor(viewHolder.theme.onPrimaryColor)
        submit.setOnClickListener {
            bottomLabelColor?.invoke(item to inputs.map { (it as? EditText)?.text?.toString() ?: (it as Spinner).selectedItem.toString() })
        }
        bubble.addView(submit)
    }
}
