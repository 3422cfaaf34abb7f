package tracelog

import android.util.Log

/** Debug lines of the event uploader, under "TRuntime." and the caller's tag. */
object RuntimeLog {
    @JvmStatic
    fun debug(tag: String, format: String, arg: Any?) {
        val fullTag = "TRuntime.$tag"
        if (Log.isLoggable(fullTag, Log.DEBUG)) Log.d(fullTag, String.format(format, arg))
    }
}
