package form

import model.ConversationItem

/**
 * A form's screen: its [formStyle], its [fields] (data capture, text and select fields, in the
 * form's order), what a tap and a change report, which forms show their fields
 * ([mapOfDisplayedForm], by form id) and the conversation's title.
 */
data class FormScreenState(
    val formStyle: FormStyle? = null,
    val fields: List<Any> = emptyList(),
    val onItemClicked: (Any?) -> Unit = {},
    val onFormChanged: (Any?) -> Unit = {},
    val onFormDisplayedFieldsChanged: (List<ConversationItem>, String, Boolean) -> Unit = { _, _, _ -> },
    val mapOfDisplayedForm: Map<String, Boolean> = emptyMap(),
    val conversationTitle: String = ""
)
