package inject

/** Makes a new value each time [create] is called. */
interface ValueFactory {
    fun create(): Any
}
