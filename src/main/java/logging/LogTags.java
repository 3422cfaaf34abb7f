package logging;

/**
 * The tag of the SDK's log lines. Code reads it before a log line that it leaves out.
 */
public final class LogTags {

    public static final int TAG = 0;
    public static final int tag = TAG;
    public static final int value = TAG;

    private LogTags() {
    }
}
