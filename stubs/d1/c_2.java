// Stands in for an obfuscated name of media3-common (served) that R8 moved into package d1: sets the
// capture policy of audio attributes (API 29).
package d1;

import android.media.AudioAttributes;

public final class c_2 {
    public static void a(AudioAttributes.Builder builder, int allowedCapturePolicy) {
        builder.setAllowedCapturePolicy(allowedCapturePolicy);
    }
}
