package util

/** Gives a value when asked (a service, a part of a component); each holder says what. */
interface ValueSupplier {
    fun get(): Any?
}
