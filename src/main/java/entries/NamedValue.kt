package entries

import loggers.defaultLogger

/** A value under its name, as log lines list them: "(name, value)". */
data class NamedValue(val name: String, val value: Any?) : Runnable {
    /** A step that reports [error] when it runs (kind 7: a permission that a push needs is missing). */
    constructor(error: Throwable, @Suppress("UNUSED_PARAMETER") kind: Int) : this("error", error)

    override fun run() {
        defaultLogger().log(2, value as? Throwable) { "$name: $value" }
    }

    override fun toString(): String = "($name, $value)"
}
