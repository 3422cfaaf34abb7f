/*
 * Tests whether a date attribute falls within the 24 hours that start at a condition date. The end
 * of that window is formatted in a fixed time zone.
 */
package app.dateformat;

import attributes.DateValue;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import app.firestore.proto.SdkUtils;

public class DateAttributeEvaluator extends SdkUtils {

    public final TimeZone timeZone;

    public DateAttributeEvaluator(TimeZone timeZone) {
        this.timeZone = timeZone;
    }

    public static boolean isInRange(DateValue attributeValue, DateValue from, DateValue to) {
        // from is inclusive and to is exclusive: a value equal to from counts, and a value equal
        // to to does not.
        return attributeValue.compareTo(from) == 0 || (attributeValue.compareTo(from) > 0 && attributeValue.compareTo(to) < 0);
    }

    public final boolean matchesDay(DateValue attributeValue, DateValue conditionValue) {
        // One day is 86,400,000 ms. For example, a condition value of 0 gives an end of
        // 86,400,000, which is formatted and wrapped in a DateValue.
        long millis = (long) ((double)conditionValue.getValue() + 24*3600*1000);
        String toDateString = formatDate(new Date(millis));
        DateValue to = new DateValue(toDateString, "absolute", "on", timeZone);
        return isInRange(attributeValue, conditionValue, to);
    }

    public final String formatDate(Date date) {
        // A fresh formatter for each call avoids sharing SimpleDateFormat, which is not
        // thread-safe. With a null zone, the formatter keeps the JVM default.
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        if (timeZone != null) {
            sdf.setTimeZone(timeZone);
        }
        return sdf.format(date);
    }
}
