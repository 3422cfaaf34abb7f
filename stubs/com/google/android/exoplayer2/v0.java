// Stands in for an obfuscated name in ExoPlayer 2's namespace (exoplayer-core, served): a timeline as
// the app calls it: p() whether it is empty, g() a period by its uid. It hands on to the served
// Timeline it wraps.
package com.google.android.exoplayer2;

public class v0 {
    public final Timeline timeline;

    public v0(Timeline timeline) {
        this.timeline = timeline;
    }

    public boolean p() {
        return timeline.isEmpty();
    }

    /** Fills [period] with the period whose uid is [uid]; e is its start in its window (us). */
    public Period g(Object uid, Period period) {
        timeline.getPeriodByUid(uid, period.period);
        period.e = period.period.positionInWindowUs;
        return period;
    }

    public static final class Period {
        public final Timeline.Period period = new Timeline.Period();
        public long e;
    }
}
