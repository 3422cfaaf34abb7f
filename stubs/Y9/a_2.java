// Stands in for an obfuscated name that R8 moved into package Y9: date helpers of the conditions: Y
// writes a date as ISO 8601 (UTC), Z tells whether two dates fall on one UTC day, X whether a date
// lies between two others (both ends included).
package Y9;

import a9.c_2;
import java.util.Date;

public final class a_2 {
    private static final long DAY = 86_400_000L;

    public a_2(Object unused) {
    }

    public String Y(Date date) {
        return date.toInstant().toString();
    }

    public boolean Z(c_2 first, c_2 second) {
        Long a = first.a();
        Long b = second.a();
        return a != null && b != null && Math.floorDiv(a, DAY) == Math.floorDiv(b, DAY);
    }

    public static boolean X(c_2 value, c_2 from, c_2 to) {
        return value.a() != null && value.compareTo(from) >= 0 && value.compareTo(to) <= 0;
    }
}
