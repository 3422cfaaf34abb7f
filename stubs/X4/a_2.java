// Stands in for an obfuscated name in ExoPlayer 2's namespace (exoplayer-common 2.19.1, served): an
// ad group of an ad playback state (AdPlaybackState.AdGroup): when it plays, how many ads it has
// (and had before any were removed), each ad's state, URI and duration, how far the content moves
// on after it and whether the server put it in. H, I, O, K, J, L, M and N are the Bundle keys of
// these values, in that order; P makes an ad group back from its Bundle.
package X4;

import android.net.Uri;
import android.os.Bundle;
import com.google.android.exoplayer2.c_2;
import com.google.android.exoplayer2.d_2;
import com.google.android.exoplayer2.util.Util;
import java.util.ArrayList;

public final class a_2 implements d_2 {
    public static final String H = Util.intToStringMaxRadix(0);
    public static final String I = Util.intToStringMaxRadix(1);
    public static final String J = Util.intToStringMaxRadix(2);
    public static final String K = Util.intToStringMaxRadix(3);
    public static final String L = Util.intToStringMaxRadix(4);
    public static final String M = Util.intToStringMaxRadix(5);
    public static final String N = Util.intToStringMaxRadix(6);
    public static final String O = Util.intToStringMaxRadix(7);
    public static final c_2.Of<a_2> P = bundle -> {
        ArrayList<Uri> uris = bundle.getParcelableArrayList(J);
        int[] states = bundle.getIntArray(K);
        long[] durations = bundle.getLongArray(L);
        return new a_2(
                bundle.getLong(H),
                bundle.getInt(I),
                bundle.getInt(O),
                states == null ? new int[0] : states,
                uris == null ? new Uri[0] : uris.toArray(new Uri[0]),
                durations == null ? new long[0] : durations,
                bundle.getLong(M),
                bundle.getBoolean(N));
    };

    public final long timeUs;
    public final int count;
    public final int originalCount;
    public final int[] states;
    public final Uri[] uris;
    public final long[] durationsUs;
    public final long contentResumeOffsetUs;
    public final boolean isServerSideInserted;

    public a_2(long timeUs, int count, int originalCount, int[] states, Uri[] uris, long[] durationsUs,
            long contentResumeOffsetUs, boolean isServerSideInserted) {
        this.timeUs = timeUs;
        this.count = count;
        this.originalCount = originalCount;
        this.states = states;
        this.uris = uris;
        this.durationsUs = durationsUs;
        this.contentResumeOffsetUs = contentResumeOffsetUs;
        this.isServerSideInserted = isServerSideInserted;
    }
}
