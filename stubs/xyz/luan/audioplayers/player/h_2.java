// Stands in for an obfuscated name of the audioplayers Flutter plugin (not served): a player of one
// source. e is the platform player it drives (null until one is made), n whether its source is
// prepared; d() starts playback once the source is prepared.
package xyz.luan.audioplayers.player;

import android.media.MediaPlayer;

public class h_2 {
    public MediaPlayer e;
    public boolean n;

    public void d() {
        if (n && e != null) {
            e.start();
        }
    }
}
