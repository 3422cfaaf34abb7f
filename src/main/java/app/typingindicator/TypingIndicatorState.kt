package app.typingindicator

/** The typing indicator cell's colours: its bubble's and its dots' (null: the drawable's own). */
data class TypingIndicatorState(
    val backgroundColor: Int? = null,
    val dotColor: Int? = null,
)
