package model

import app.conversation.model.FieldOption

/** A field of a form in the conversation, as the form's screen shows and fills it. */
sealed class ConversationItem {
    abstract val id: String
}

/** A field that captures a value about the user under [key] (its requester name, its email, ...); [value] is the answer. */
data class DataCaptureItem(override val id: String, val key: String, val value: String) : ConversationItem()

/** A field that takes text, with its [label], [placeholder] and the title of its form. */
data class ConversationFormItem(
    override val id: String,
    val label: String,
    val placeholder: String,
    val formTitle: String
) : ConversationItem()

/** A field that offers choices; [selectedChoices] are those taken. */
data class SelectItem(override val id: String, val selectedChoices: List<FieldOption>) : ConversationItem()
