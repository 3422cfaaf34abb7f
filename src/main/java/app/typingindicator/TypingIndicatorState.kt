package app.typingindicator

/** The typing indicator cell's colours (ActionDispatcher kind 1's name for them). */
typealias TypingIndicatorState = app.typing.TypingIndicatorCellState
