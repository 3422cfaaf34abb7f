package audio;

import java.util.concurrent.ExecutorService;

/**
 * The audio output's shared release of audio tracks: tracks are released on one executor, which is
 * shut down when the last pending release has finished (Task2 kind 7); all fields are guarded by
 * {@link #releaseLock}.
 */
public final class AudioOutput {
    public static final Object releaseLock = new Object();
    public static ExecutorService releaseExecutor;
    public static int releaseCount;

    private AudioOutput() {
    }
}
