package app.typingindicator

/** What the typing indicator cell shows (ActionDispatcher kind 1's name for it). */
typealias TypingIndicatorCellRendering = app.typing.TypingIndicatorState
