package app.views

/** The typing row's bubble with the animated dots (MessageDelegateAdapter's name for it). */
typealias ActionView = app.typing.TypingIndicatorView
