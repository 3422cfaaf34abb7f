// A date that a trigger condition compares: an attribute's date or a condition's bound.
package attributes;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.util.TimeZone;

/**
 * An absolute date is an ISO 8601 text (one without an offset is read in the given time zone, the
 * JVM's when none is given) or epoch milliseconds. In the relative modes (relative_past,
 * relative_future) a number is a count of days before or after now. getValue() is the time in epoch
 * milliseconds, as a Double, or null when the value could not be read.
 */
public final class DateValue implements Comparable<DateValue> {
    private static final long DAY = 86_400_000L;

    public final Object rawValue;
    public final String type;
    public final String operator;
    public final TimeZone timeZone;
    private final Double value;

    public DateValue(Object rawValue, String type, String operator, TimeZone timeZone) {
        this.rawValue = rawValue;
        this.type = type;
        this.operator = operator;
        this.timeZone = timeZone;
        this.value = parse(rawValue, type, timeZone);
    }

    private static Double parse(Object raw, String type, TimeZone timeZone) {
        if (raw instanceof Number) {
            double number = ((Number) raw).doubleValue();
            if ("relative_past".equals(type)) {
                return (double) System.currentTimeMillis() - number * DAY;
            }
            if ("relative_future".equals(type)) {
                return (double) System.currentTimeMillis() + number * DAY;
            }
            return number;
        }
        if (!(raw instanceof String)) {
            return null;
        }
        String text = (String) raw;
        ZoneId zone = timeZone != null ? timeZone.toZoneId() : ZoneId.systemDefault();
        try {
            return (double) OffsetDateTime.parse(text).toInstant().toEpochMilli();
        } catch (RuntimeException ignored) {
        }
        try {
            return (double) Instant.parse(text).toEpochMilli();
        } catch (RuntimeException ignored) {
        }
        try {
            return (double) LocalDateTime.parse(text).atZone(zone).toInstant().toEpochMilli();
        } catch (RuntimeException ignored) {
        }
        try {
            return (double) LocalDate.parse(text).atStartOfDay(zone).toInstant().toEpochMilli();
        } catch (RuntimeException ignored) {
            return null;
        }
    }

    /** The time in epoch milliseconds, or null. */
    public Object getValue() {
        return value;
    }

    /** Earlier dates come first; a date that could not be read comes before any other. */
    @Override
    public int compareTo(DateValue other) {
        if (value == null || other.value == null) {
            return value == null ? (other.value == null ? 0 : -1) : 1;
        }
        return Double.compare(value, other.value);
    }

    @Override
    public String toString() {
        return "DateValue(value=" + rawValue + ", type=" + type + ", operator=" + operator + ")";
    }
}
