package app.diagnostics

/** The text of one log line, chosen by [kind], built only when the line is written. */
class LogMessageSupplier(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        // The session's campaign attributes could not be written as JSON (ActionDispatcher kind 2).
        4 -> "UserSessionData toJson(): the campaign attributes could not be written"
        else -> "LogMessageSupplier: $kind"
    }
}
