package store

/** An element of a fixed-size store; the sized holder keeps an array of them. */
class Element(val key: Int, val value: Any?)
