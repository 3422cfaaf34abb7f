package functions

/** Gives a value each time it is invoked. */
typealias Producer = () -> Any?
