// Stands in for ExoPlayer 2's player implementation (exoplayer-core 2.19.1, served) as the app's code
// calls it under obfuscated names: U() the duration, t0() the application-thread check, n0 the
// video format that the player last read, D() the current timeline, l0(output) the video output (a
// Surface, or null to clear it). It hands on to the ExoPlayer that it wraps.
package com.google.android.exoplayer2;

import android.os.Looper;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;

public final class ExoPlayerImplAdapter {
    public final ExoPlayer player;
    /** The video format that the player last read, or null before it read one. */
    public volatile B_2 n0;

    public ExoPlayerImplAdapter(ExoPlayer player) {
        this.player = player;
        player.addAnalyticsListener(new AnalyticsListener() {
            @Override
            public void onVideoInputFormatChanged(EventTime eventTime, Format format, DecoderReuseEvaluation evaluation) {
                n0 = new B_2(format);
            }
        });
    }

    /** The media's duration in milliseconds, or C.TIME_UNSET when unknown. */
    public long U() {
        return player.getDuration();
    }

    public Timeline D() {
        return player.getCurrentTimeline();
    }

    /** Throws IllegalStateException off the player's application thread. */
    public void t0() {
        if (Looper.myLooper() != player.getApplicationLooper()) {
            throw new IllegalStateException("Player is accessed on the wrong thread");
        }
    }

    /** Draws the video into output (a Surface); null clears the video output. */
    public void l0(@androidx.annotation.Nullable Object output) {
        player.setVideoSurface((android.view.Surface) output);
    }
}
