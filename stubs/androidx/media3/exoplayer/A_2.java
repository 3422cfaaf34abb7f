// Stands in for an obfuscated name in media3-exoplayer's namespace (served): one media source of a
// player's playlist, with the timeline it last reported (b).
package androidx.media3.exoplayer;

import androidx.media3.common.Timeline;

public final class A_2 {
    public Timeline b;
}
