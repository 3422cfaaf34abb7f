package core

/** What a delegating host API asks for its answer. */
fun interface DelegateTarget {
    fun fetch(): Any?
}
