// Stands in for an obfuscated name of media3-common (served) that R8 moved into package g1: its log
// (y is a warning), handed on to the served Log.
package g1;

import androidx.media3.common.util.Log;

public final class a_2 {
    public static void y(String tag, String message) {
        Log.w(tag, message);
    }
}
