package app.events4

import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import app.adapter.AdapterDelegate
import app.message.model.FormMessageContainer
import app.message.model.MessageItem
import app.message.model.MessagingTheme
import functions.Callback
import java.util.concurrent.Executor

/**
 * The form row: an input and a submit button. Submit hands the container and the entered values
 * (as a Pair) to bottomLabelColor; a change of the input's focus hands the focus flag to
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
        val bubble = bindMessageRow(viewHolder, item.label, item.direction, item.position)
        val context = bubble.context
        val field = EditText(context)
        field.setTextColor(viewHolder.theme.onBackgroundColor)
        field.setOnFocusChangeListener { _, hasFocus -> attachmentSpacing?.invoke(hasFocus) }
        bubble.addView(field)
        val submit = Button(context)
        submit.setText(R.string.zma_form_submit)
        submit.setBackgroundColor(viewHolder.theme.actionColor)
        submit.setTextColor(viewHolder.theme.onPrimaryColor)
        submit.setOnClickListener { bottomLabelColor?.invoke(item to listOf(field.text.toString())) }
        bubble.addView(submit)
    }
}
