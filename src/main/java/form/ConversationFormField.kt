package form

/**
 * A text field of a form: its [state], what a focus change and the text typed report
 * ([onFocusChanged], [onTextChanged]), what its item hands on ([onStateChanged]) and what checks
 * its answer ([onValidate]).
 */
data class ConversationFormField(
    val state: ConversationFormFieldState,
    val onFocusChanged: (Any?) -> Any?,
    val onTextChanged: (Any?) -> Any?,
    val onStateChanged: (Any?) -> Any?,
    val onValidate: (Any?) -> Any?
)

/** What a text field of a form shows: its [label], its [placeholder] and its form's title. */
data class ConversationFormFieldState(
    val label: String = "",
    val placeholder: String = "",
    val formTitle: String = ""
)
