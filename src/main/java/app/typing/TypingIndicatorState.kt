package app.typing

/** What TypingIndicatorView draws: its [cell]'s colours. */
data class TypingIndicatorState(
    val cell: app.typingindicator.TypingIndicatorState = app.typingindicator.TypingIndicatorState(),
)
