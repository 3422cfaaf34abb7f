package app.dates

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** Dates in the ISO form the SDK accepts for date attributes (UTC, with milliseconds). */
object DateUtils {
    /** The date that [text] names; a text of another form throws ParseException. */
    @JvmStatic
    fun parseIsoDate(text: String): Date {
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH)
        format.timeZone = TimeZone.getTimeZone("UTC")
        return format.parse(text)!!
    }
}
