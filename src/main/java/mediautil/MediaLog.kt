/*
 * Sends the media code's warnings to Android's log at warning level.
 */
package mediautil

import android.util.Log

object MediaLog {
    @JvmStatic
    fun warn(tag: String, message: String) {
        Log.w(tag, message)
    }
}
