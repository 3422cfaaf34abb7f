// Stands in for an obfuscated name in ExoPlayer 2's namespace (exoplayer-core 2.19.1, served): a
// TrackGroupArray, the track groups of a media period. e is the Bundle key of its groups; groups
// is the served TrackGroupArray that it stands for.
package W4;

import com.google.android.exoplayer2.d_2;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.util.Util;

public final class d0 implements d_2 {
    public static final String e = Util.intToStringMaxRadix(0);

    public final c0_2[] trackGroups;
    public final TrackGroupArray groups;

    public d0(c0_2... trackGroups) {
        this.trackGroups = trackGroups;
        TrackGroup[] served = new TrackGroup[trackGroups.length];
        for (int i = 0; i < trackGroups.length; i++) {
            served[i] = trackGroups[i].group;
        }
        this.groups = new TrackGroupArray(served);
    }
}
