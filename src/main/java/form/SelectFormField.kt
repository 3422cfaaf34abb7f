package form

import app.conversation.model.FieldOption

/**
 * A select field of a form: its [state], what a focus change and the text typed report, what a
 * choice hands on ([onStateChanged]), what checks its answer ([onValidate]) and what opens its
 * choices ([onOpen]).
 */
data class SelectFormField(
    val state: SelectFormFieldState,
    val onFocusChanged: (Any?) -> Any?,
    val onTextChanged: (Any?) -> Any?,
    val onStateChanged: (Any?) -> Any?,
    val onValidate: (Any?) -> Any?,
    val onOpen: () -> Any?
)

/** What a select field holds: the choices taken. */
data class SelectFormFieldState(val selected: List<FieldOption> = emptyList())
