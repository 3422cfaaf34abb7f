package app.textfield

// custom data class used for updating state of FormResponseView
internal data class FormResponseState(
    val textColor: Int,
    val backgroundColor: Int,
    val borderColor: Int,
    val fieldResponses: List<FieldResponse>
)
