// Stands in for an obfuscated name of media3-common (served) that R8 moved into package d1: sets the
// spatialization behaviour of audio attributes (API 32).
package d1;

import android.media.AudioAttributes;

public final class d_2 {
    public static void a(AudioAttributes.Builder builder, int spatializationBehavior) {
        builder.setSpatializationBehavior(spatializationBehavior);
    }
}
