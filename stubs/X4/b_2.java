// Stands in for an obfuscated name in ExoPlayer 2's namespace (exoplayer-common 2.19.1, served): an
// ad playback state (AdPlaybackState): its ad groups, where playback resumes in an ad, the content's
// duration and how many groups were removed from its start. G, H, I and J are the Bundle keys of
// these values, in that order.
package X4;

import com.google.android.exoplayer2.d_2;
import com.google.android.exoplayer2.util.Util;

public final class b_2 implements d_2 {
    public static final String G = Util.intToStringMaxRadix(1);
    public static final String H = Util.intToStringMaxRadix(2);
    public static final String I = Util.intToStringMaxRadix(3);
    public static final String J = Util.intToStringMaxRadix(4);

    public final a_2[] adGroups;
    public final long adResumePositionUs;
    public final long contentDurationUs;
    public final int removedAdGroupCount;

    public b_2(a_2[] adGroups, long adResumePositionUs, long contentDurationUs, int removedAdGroupCount) {
        this.adGroups = adGroups;
        this.adResumePositionUs = adResumePositionUs;
        this.contentDurationUs = contentDurationUs;
        this.removedAdGroupCount = removedAdGroupCount;
    }
}
