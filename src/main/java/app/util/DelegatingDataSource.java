/*
 * Serves two unrelated roles chosen by constructor. Kind 0 wraps a Context for diagnostic logging,
 * with a sticky hasError flag. Kinds 1 and 2 forward clock and playback-parameter calls to the
 * object in delegate when one is set, and otherwise to wrapper. Setters push the value into
 * delegate first and then copy what delegate reports back into wrapper, so both agree even when
 * delegate adjusts the value.
 */
package app.util;

import android.content.Context;
import android.util.Log;

import androidx.media3.exoplayer.H_2;
import androidx.media3.exoplayer.L_2;
import androidx.media3.exoplayer.e0_2;

import com.google.android.exoplayer2.b0_2;

import legacyplayer.ClockSource;
import legacyplayer.PlaybackClock;
import mediacommon.PlaybackParams;
import mediautil.TimeSource;
import support.ContextHandler;

public final class DelegatingDataSource implements L_2, PlaybackClock {
    public final int kind;
    /**
     * When true, reads come from wrapper and delegate is ignored. Both clock constructors start
     * with it true.
     */
    public boolean useDelegate;
    public final Object wrapper, source;
    /**
     * No constructor here sets it, so it stays null until assigned from outside, and the setters
     * then update only wrapper.
     */
    public Object delegate;
    public Object context;
    /**
     * Starts false in the Context constructor and becomes true after the first failed check.
     * Nothing here sets it back to false.
     */
    public boolean hasError;
    public static DelegatingDataSource instance;

    public DelegatingDataSource(Context context) {
        this.kind = 0;
        this.useDelegate = false;
        this.hasError = false;
        this.wrapper = new ContextHandler(context, 3);
        this.context = context;
        this.source = new StringBuilder();
    }

    public static void logDoctorError(String error, String errorLink) {
        Log.d("BranchSDK_Doctor", "** ERROR ** : " + error + "\nPlease follow the link for more info " + errorLink);
    }

    @Override
    public long c() {
        switch (this.kind) {
            case 1:
                // Kind 1 reads delegate through one player interface and any other kind through
                // the other. Either way, wrapper answers while useDelegate is true.
                return this.useDelegate ? ((e0_2) this.wrapper).c() : ((L_2) this.delegate).c();
            default:
                return this.useDelegate ? ((e0_2) this.wrapper).c() : ((PlaybackClock) this.delegate).c();
        }
    }

    @Override
    public void d(PlaybackParams artifact) {
        L_2 mediaClock = (L_2) this.delegate;
        if (mediaClock != null) {
            mediaClock.d(artifact);
            // The value read back from delegate replaces the argument, so wrapper stores what
            // delegate accepted rather than what was requested.
            artifact = ((L_2) this.delegate).a();
        }
        ((e0_2) this.wrapper).d(artifact);
    }

    @Override
    public boolean e() {
        if (this.useDelegate) {
            // While useDelegate is true this always returns false, and delegate is not consulted.
            return false;
        }
        return ((L_2) this.delegate).e();
    }

    @Override
    public void setParameters(b0_2 artifact) {
        PlaybackClock playbackClock = (PlaybackClock) this.delegate;
        if (playbackClock != null) {
            playbackClock.setParameters(artifact);
            artifact = ((PlaybackClock) this.delegate).getParameters();
        }
        ((e0_2) this.wrapper).f(artifact);
    }

    @Override
    public b0_2 getParameters() {
        PlaybackClock playbackClock = (PlaybackClock) this.delegate;
        // With no delegate, the current parameters come from wrapper's f field, cast to the
        // expected type.
        return playbackClock != null ? playbackClock.getParameters() : (b0_2) ((e0_2) this.wrapper).f;
    }

    @Override
    public PlaybackParams a() {
        L_2 mediaClock = (L_2) this.delegate;
        return mediaClock != null ? mediaClock.a() : (PlaybackParams) ((e0_2) this.wrapper).f;
    }

    public DelegatingDataSource(com.google.android.exoplayer2.y_2 listener, ClockSource clockSource) {
        this.kind = 2;
        this.source = listener;
        this.wrapper = new e0_2(clockSource);
        this.useDelegate = true;
    }

    public DelegatingDataSource(H_2 listener, TimeSource timeSource) {
        this.kind = 1;
        this.source = listener;
        this.wrapper = new e0_2(timeSource);
        this.useDelegate = true;
    }

    public void logCheckResult(String actionSpec, String errorMessage, String knowledgeBaseLink, boolean passed) {
        Log.d("BranchSDK_Doctor", actionSpec + " ... ");
        // A passing check logs "Passed" and leaves hasError unchanged. A failing one logs the
        // message and link and sets hasError.
        if (passed) {
            Log.d("BranchSDK_Doctor", "Passed");
            return;
        }
        logDoctorError(errorMessage, knowledgeBaseLink);
        this.hasError = true;
    }
}
