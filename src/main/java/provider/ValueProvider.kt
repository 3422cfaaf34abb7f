package provider

/** Gives a value, made when it is asked for. */
interface ValueProvider {
    fun get(): Any
}
