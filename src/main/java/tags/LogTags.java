package tags;

/**
 * Log tag holder whose static field callers read to have the class initialised.
 */
public final class LogTags {
    public static int value;

    private LogTags() {
    }
}
