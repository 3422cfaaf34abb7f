package app.state

/** A new value that a state observer hands to its callback. */
class StateUpdate(val value: Any?)
