package app.callbacks

/** A two-argument callback that receives two strings (an action's id and its text). */
interface JobSubmitter : (String, String) -> Unit
