// Stands in for an obfuscated name in media3-exoplayer's namespace: a media source holder of the
// player's playlist (MediaSourceList's MediaSourceHolder): its uid (b), its periods' ids (c) and
// the index of its first window (d).
package androidx.media3.exoplayer;

import java.util.ArrayList;
import java.util.List;

public final class V_2 {
    public final Object b = new Object();
    public final List<Object> c = new ArrayList<>();
    public int d;
}
