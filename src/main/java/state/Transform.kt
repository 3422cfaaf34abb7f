package state

/** Turns a value into the next one within a [TransformScope]. */
interface Transform {
    fun apply(scope: TransformScope, value: Any?): Any?
}
