package app.functions

/**
 * A text cell's two-string handler: its link handler (the url and its source) and its action-text
 * handler (the action's id and text).
 */
interface JobSubmitter : (String, String) -> Unit
