package app.common

/** The value of a call that succeeded with nothing to return. */
object NoValue
