package audiosink;

import java.util.concurrent.ExecutorService;

/**
 * The audio tracks released off the playback thread: the shared executor that releases them and the
 * count of releases still pending; the last one to finish shuts the executor down. Both change only
 * under releaseExecutorLock.
 */
public final class AudioReleaseState {
    public static final Object releaseExecutorLock = new Object();
    public static int pendingReleaseCount;
    public static ExecutorService releaseExecutor;

    private AudioReleaseState() {
    }
}
