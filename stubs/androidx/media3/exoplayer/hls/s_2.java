// Stands in for an obfuscated name in media3's HLS module (not served): a chunk source, whose
// configuration (c) holds the playlist tracker (c.b, an l_2).
package androidx.media3.exoplayer.hls;

public class s_2 {
    public final Configuration c;

    public s_2(Object playlistTracker) {
        this.c = new Configuration(playlistTracker);
    }

    public static final class Configuration {
        public final Object b;

        public Configuration(Object playlistTracker) {
            this.b = playlistTracker;
        }
    }
}
