// Stands in for an obfuscated name in media3's HLS module (not among the served media3 parts): a
// loaded media chunk, with the uri of the media playlist it came from (L).
package androidx.media3.exoplayer.hls;

import android.net.Uri;

public class k_2 {
    public final Uri L;

    public k_2(Uri playlistUri) {
        this.L = playlistUri;
    }
}
