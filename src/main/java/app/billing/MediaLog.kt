package app.billing

import androidx.media3.common.util.Log

/** The media code's log, media3's [Log]. */
object MediaLog {
    @JvmStatic
    fun info(tag: String, message: String) = Log.i(tag, message)
}
