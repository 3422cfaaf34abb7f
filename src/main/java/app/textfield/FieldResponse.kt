package app.textfield

/**
 * One answered field of a submitted form: the field's label and the response given.
 */
data class FieldResponse(
    val title: String,
    val response: String,
)
