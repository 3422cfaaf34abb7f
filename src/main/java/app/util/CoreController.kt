package app.util

/** Supplies a value on request. */
interface CoreController {
    fun get(): Any?
}
