package input

/** What an input field shows: its [text], whether it shows an error, its hint and colours, and whether it takes input. */
data class InputState(
    val text: String,
    val showError: Boolean,
    val hint: String?,
    val textColor: Int?,
    val borderColor: Int?,
    val enabled: Boolean,
)
