package mediautil

import android.util.Log
import androidx.media3.exoplayer.util.SntpClient

/** Shared media constants and helpers. */
object MediaUtil {
    @JvmField
    val EMPTY_BYTE_ARRAY = ByteArray(0)

    /** Guards the reading of [ntpInitialized]. */
    @JvmField
    val ntpLock = Any()

    /** Whether the device's offset from network time is known yet. */
    @JvmStatic
    val ntpInitialized: Boolean
        get() = SntpClient.isInitialized()

    @JvmStatic
    fun logError(tag: String, message: String, error: Throwable?) {
        Log.e(tag, message, error)
    }

    @JvmStatic
    fun checkArgument(expression: Boolean) = require(expression)
}
