package app.events4

/** The typing row's colours from the theme: ActionDispatcher kind 1 (MessageDelegateAdapter's name for it). */
typealias ActionRequestRenderer = ActionDispatcher
