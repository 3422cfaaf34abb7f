package diagnostics

/** The media player's log, handed on to media3's Log. */
object MediaLog {
    fun warn(tag: String, message: String) {
        androidx.media3.common.util.Log.w(tag, message)
    }
}
