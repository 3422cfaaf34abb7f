package app.events4

import android.content.Context
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.widget.doAfterTextChanged
import androidx.room.coroutines.d_2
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
import form.ConversationFormField
import form.FormScreenState
import form.FormStyle
import form.SelectFormField
import functions.Callback
import java.util.concurrent.Executor
import model.ConversationFormItem
import model.SelectItem
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenStateMapper

/**
 * The form row: the form's [DocumentHolder], an input a field (labelled and coloured as
 * ConversationScreenStateMapper's form screen state gives them), and a submit button. Submit runs
 * the form's check (androidx.room.coroutines.d_2's kind 6): with every answer good, the container
 * and its answered fields (as a Pair) go to bottomLabelColor; else the first field that fails shows
 * its error. Each answer given goes to [onFieldChanged] (form, field, value), and a form bound
 * again shows the [answers] kept for it; a change of an input's focus hands the focus flag to
 * attachmentSpacing.
 */
internal class FormDelegate : AdapterDelegate<MessageItem, MessageRowViewHolder>() {
    var bottomLabelColor: Callback? = null
    var mainExecutor: Executor? = null
    var attachmentSpacing: Callback? = null
    var theme: MessagingTheme = MessagingTheme.DEFAULT
    var onFieldChanged: (String, String, String) -> Unit = { _, _, _ -> }
    var answers: Map<String, Map<String, String>> = emptyMap()

    override fun isForItem(item: MessageItem, items: List<MessageItem>): Boolean = item is FormMessageContainer

    override fun onCreateViewHolder(parent: ViewGroup): MessageRowViewHolder = createMessageRow(parent, theme)

    override fun onBindViewHolder(item: MessageItem, viewHolder: MessageRowViewHolder, payloads: List<Any>) {
        item as FormMessageContainer
        val bubble = bindMessageRow(viewHolder, item.label, item.direction, item.position, item.message)
        val context = bubble.context
        val form = item.message.content as? Form ?: return
        val theme = viewHolder.theme
        val items = form.fields.map { if (it is Field.Select) SelectItem(it.id, it.select) else ConversationFormItem(it.id, it.label, it.placeholder, it.label) }
        val screen = ConversationScreenStateMapper(
            items, {}, { (it as Pair<*, *>).let { (field, value) -> onFieldChanged(item.message.id, field as String, value as String) } },
            { _, _, _ -> }, emptyMap(), "", theme.actionColor, theme.onActionColor, theme.onBackgroundColor, theme.backgroundColor,
            theme.dangerColor, theme.onBackgroundColor, theme.onBackgroundColor, false, bubble.layoutDirection == View.LAYOUT_DIRECTION_RTL
        ).invoke(FormScreenState())
        val style = screen.formStyle!!
        val holder = DocumentHolder(context, form)
        holder.fields.zip(screen.fields) { input, field ->
            answers[item.message.id]?.get(input.field.id)?.let(input::setText)
            input.setTextColor(style.labelColor)
            input.setHintTextColor(style.placeholderColor)
            input.setOnFocusChangeListener { _, hasFocus -> attachmentSpacing?.invoke(hasFocus) }
            if (field is ConversationFormField) {
                input.hint = field.state.label
                input.inputType = if (input.field is Field.Email) InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS or InputType.TYPE_CLASS_TEXT else InputType.TYPE_CLASS_TEXT
                input.doAfterTextChanged { screen.onFormChanged(input.field.id to it.toString()) }
            }
            // A select's answer is the option chosen in its drop-down, which shows in the input's place.
            if (field is SelectFormField) {
                input.visibility = View.GONE
                input.shownBy = selectInput(context, input.field as Field.Select, style, input.text.toString()) { option ->
                    input.setText(option.text)
                    screen.onFormChanged(input.field.id to option.text)
                }.also { holder.addView(it, holder.indexOfChild(input)) }.autoCompleteView
            }
        }
        holder.rendering = DocumentHolder.Rendering(onFormCompleted = { fields -> bottomLabelColor?.invoke(item to fields) })
        bubble.addView(holder)
        val submit = Button(context)
        submit.setText(R.string.zma_form_submit)
        submit.setBackgroundColor(style.primaryColor)
        submit.setTextColor(style.secondaryColor)
        submit.setOnClickListener { d_2(holder, 6).invoke() }
        bubble.addView(submit)
    }

    /**
     * A select field's input: the drop-down of a DocumentHolder (a holder of no text fields), its
     * options listed by a DropdownState that what is typed filters, the option labelled [answer]
     * chosen at first. The editor action or a tap on a listed option chooses, which [chosen] hears;
     * a focus change restyles it and reaches attachmentSpacing.
     */
    private fun selectInput(context: Context, field: Field.Select, style: FormStyle, answer: String, chosen: (DropdownState.Option) -> Unit): DocumentHolder {
        val holder = DocumentHolder(context, Form(emptyList()))
        val options = field.options.map { DropdownState.Option(it.name, it.label) }
        val state = DropdownState(options, options.firstOrNull { it.text == answer } ?: DropdownState.Option("", ""))
        val callbacks = CampaignManager(onFocusChanged = { attachmentSpacing?.invoke(it) }, onOptionSelected = chosen)
        holder.textFieldSource.style = Text(label = field.label, onDangerColor = style.errorColor, borderColor = style.tertiaryColor,
            focusedBorderColor = style.primaryColor, textColor = style.labelColor)
        with(holder.autoCompleteView) {
            setAdapter(state)
            threshold = 1
            setOnEditorActionListener(DropdownEditorActionListener(state, callbacks, holder))
            onFocusChangeListener = FocusChangeListener(callbacks, holder, state, 0)
            setOnItemClickListener { _, _, position, _ -> holder.selectOption(state.getItem(position), state, callbacks) }
            setText(state.currentSelectedOption.text, false)
        }
        holder.applyState(holder.textFieldSource.current(), animate = false)
        DocumentHolder.refresh(holder)
        return holder
    }
}
