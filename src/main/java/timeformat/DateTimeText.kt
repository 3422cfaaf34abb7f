package timeformat

import app.conversation.util.toEpochMillis
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

/** Times of messages: as epoch milliseconds, and as the text a receipt shows. */
object DateTimeText {
    @JvmStatic
    fun toEpochMillis(time: LocalDateTime): Long = time.toEpochMillis()

    /** The clock time of [time] in [locale]: "14:05" on the 24-hour clock, else "2:05 PM". */
    @JvmStatic
    fun formatTime(time: LocalDateTime, locale: Locale, is24HourFormat: Boolean): String =
        time.format(DateTimeFormatter.ofPattern(if (is24HourFormat) "HH:mm" else "h:mm a", locale))
}
