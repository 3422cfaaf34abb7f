package timestamps

import app.conversation.util.toEpochMillis
import java.time.LocalDateTime

/** This time in epoch milliseconds, the form the app's events carry. */
fun LocalDateTime.convert(): Long = toEpochMillis()
