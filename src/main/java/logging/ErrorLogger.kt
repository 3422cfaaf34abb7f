package logging

import android.util.Log

/** Builds and writes error texts. */
object ErrorLogger {
    private const val TAG = "ErrorLogger"

    /** A builder that holds the three parts in order. */
    @JvmStatic
    fun concat(first: String?, second: String?, third: String?): StringBuilder =
        StringBuilder().append(first).append(second).append(third)

    /** Writes a warning: [prefix] followed by the message of [error]. */
    @JvmStatic
    fun logWithMessage(error: Throwable, prefix: StringBuilder) {
        Log.w(TAG, prefix.append(error.message).toString())
    }
}
