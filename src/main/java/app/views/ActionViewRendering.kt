package app.views

/** What the typing row's bubble draws (MessageDelegateAdapter's name for it). */
typealias ActionViewRendering = app.typing.TypingIndicatorState
