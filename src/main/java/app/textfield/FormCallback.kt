package app.textfield

/** A form's step that runs when the form asks for it, such as submitting it. */
interface FormCallback : () -> Unit
