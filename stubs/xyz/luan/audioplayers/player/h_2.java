// Stands in for the audio players Flutter plugin's player wrapper (no registry serves the plugin):
// the platform player it drives (e), whether it is to play (n), and stopping it (d).
package xyz.luan.audioplayers.player;

import android.media.MediaPlayer;

public class h_2 {
    /** The platform player, null until one is made. */
    public MediaPlayer e;

    /** True while the player is to be playing. */
    public boolean n;

    /** Stops playing: the player is stopped and is no longer to play. */
    public void d() {
        n = false;
        if (e != null) {
            e.stop();
        }
    }
}
