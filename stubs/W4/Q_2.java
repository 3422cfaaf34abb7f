// Stands in for an obfuscated name in ExoPlayer 2's namespace (exoplayer-core 2.19.1, served): a
// sample stream of a media period over its sample queue b (served), which its owner releases.
package W4;

import com.google.android.exoplayer2.source.SampleQueue;

public final class Q_2 {
    public final SampleQueue b;

    public Q_2(SampleQueue sampleQueue) {
        this.b = sampleQueue;
    }
}
