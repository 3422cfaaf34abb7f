package timeutil

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** Formats dates as ISO 8601 text in UTC, and reads them back. */
object DateUtils {
    fun format(date: Date): String = iso().format(date)

    /** The date that [format] wrote as [text]; other text throws ParseException. */
    fun parse(text: String): Date = iso().parse(text)!!

    private fun iso() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH)
        .apply { timeZone = TimeZone.getTimeZone("UTC") }
}
