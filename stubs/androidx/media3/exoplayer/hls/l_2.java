// Stands in for an obfuscated name in media3's HLS module (not served): the playlist tracker, whose
// loaded media playlists (b.d) are kept by their uri.
package androidx.media3.exoplayer.hls;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class l_2 {
    public final Playlists b = new Playlists();

    public static final class Playlists {
        /** Each loaded media playlist (a hls.PlaylistBundle) by its uri. */
        public final Map<Uri, Object> d = new HashMap<>();
    }
}
