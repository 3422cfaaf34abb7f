package sessionlog

import com.mixpanel.android.sessionreplay.logging.Logger

/** The session replay's log, written through the recorder's Logger. */
internal object ReplayLogger {
    /** The log that the messages go to. */
    val messages: Logger get() = Logger

    fun log(message: String) = Logger.log(message)
}
