/*
 * Writes player error lines, with an optional throwable, to Android's log.
 */
package logging

import android.util.Log

/** The player's log lines. */
object PlayerLog {
    @JvmStatic
    fun error(tag: String, message: String, throwable: Throwable?) {
        Log.e(tag, message, throwable)
    }
}
