package app.state

/** A state observer that is active: the updates reach its callback. */
object ActiveState
