package app.state

/** A state observer that waits to become active; updates still reach its callback. */
object PendingState
