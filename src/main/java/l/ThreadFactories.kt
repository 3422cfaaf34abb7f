/*
 * Turns a throwable, with its causes and suppressed exceptions, into the same text that
 * printStackTrace writes.
 */
package l

import java.io.PrintWriter
import java.io.StringWriter

object ThreadFactories {
    /** [throwable]'s stack trace as printed. */
    @JvmStatic
    fun stackTraceString(throwable: Throwable): String =
        StringWriter().also { throwable.printStackTrace(PrintWriter(it)) }.toString()
}
