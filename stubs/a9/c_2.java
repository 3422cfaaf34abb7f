// Stands in for an obfuscated name that R8 moved into package a9: a date that a condition compares.
// An absolute date is an ISO 8601 text or epoch milliseconds; in the relative modes a number is days
// before (relative_past) or after (relative_future) now. With e set it stands for the end of its
// day.
package a9;

import java.time.Instant;
import java.time.OffsetDateTime;

public final class c_2 extends b_2 implements Comparable<c_2> {
    private static final long DAY = 86_400_000L;
    private final Long millis;
    public boolean e;

    public c_2(Object value, String mode, String operator, Object unused) {
        this.millis = parse(value, mode);
    }

    private static Long parse(Object value, String mode) {
        if (value instanceof Number) {
            long number = ((Number) value).longValue();
            if ("relative_past".equals(mode)) {
                return System.currentTimeMillis() - number * DAY;
            }
            if ("relative_future".equals(mode)) {
                return System.currentTimeMillis() + number * DAY;
            }
            return number;
        }
        if (value instanceof String) {
            try {
                return OffsetDateTime.parse((String) value).toInstant().toEpochMilli();
            } catch (RuntimeException e) {
                try {
                    return Instant.parse((String) value).toEpochMilli();
                } catch (RuntimeException ignored) {
                    return null;
                }
            }
        }
        return null;
    }

    /** The time in epoch milliseconds (the end of its day when e is set), or null. */
    @Override
    public Long a() {
        if (millis == null || !e) {
            return millis;
        }
        return (Math.floorDiv(millis, DAY) + 1) * DAY - 1;
    }

    @Override
    public int compareTo(c_2 other) {
        Long mine = a();
        Long theirs = other.a();
        if (mine == null || theirs == null) {
            return mine == null ? (theirs == null ? 0 : -1) : 1;
        }
        return Long.compare(mine, theirs);
    }
}
