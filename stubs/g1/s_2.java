// Stands in for an obfuscated name of media3-common (served) that R8 moved into package g1: its
// Util's SDK level a, equality a(x, y) and xs:dateTime parsing O, handed on to the served Util.
package g1;

import android.os.Build;
import androidx.media3.common.ParserException;
import androidx.media3.common.util.Util;
import java.util.Objects;

public final class s_2 {
    public static final int a = Build.VERSION.SDK_INT;

    public static boolean a(Object first, Object second) {
        return Objects.equals(first, second);
    }

    public static long O(String value) throws ParserException {
        return Util.parseXsDateTime(value);
    }
}
