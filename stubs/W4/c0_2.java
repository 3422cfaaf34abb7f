// Stands in for an obfuscated name in ExoPlayer 2's namespace (exoplayer-core 2.19.1, served): a
// TrackGroup, an id and the formats of the tracks that play the same content. F and f are the
// Bundle keys of its id and of its formats, G makes it back from its Bundle; group is the served
// TrackGroup that it stands for.
package W4;

import android.os.Bundle;
import com.google.android.exoplayer2.B_2;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.c_2;
import com.google.android.exoplayer2.d_2;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.util.Util;
import java.util.ArrayList;

public final class c0_2 implements d_2 {
    public static final String f = Util.intToStringMaxRadix(0);
    public static final String F = Util.intToStringMaxRadix(1);
    public static final c_2.Of<c0_2> G = bundle -> {
        TrackGroup group = TrackGroup.CREATOR.fromBundle(bundle);
        B_2[] formats = new B_2[group.length];
        for (int i = 0; i < group.length; i++) {
            formats[i] = new B_2(group.getFormat(i));
        }
        return new c0_2(group.id, formats);
    };

    public final String id;
    public final B_2[] formats;
    public final TrackGroup group;

    public c0_2(String id, B_2... formats) {
        this.id = id;
        this.formats = formats;
        Format[] served = new Format[formats.length];
        for (int i = 0; i < formats.length; i++) {
            served[i] = formats[i].format;
        }
        this.group = new TrackGroup(id, served);
    }

    public Bundle toBundle() {
        return group.toBundle();
    }
}
