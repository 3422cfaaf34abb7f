// Stands in for an obfuscated name of media3-exoplayer (served) that R8 moved into package D1: a
// loader's answer to a failed load: retry (type 0 or 1, after retryDelayMs) or give up (2, 3).
package D1;

public final class i_2 {
    public final int type;
    public final long retryDelayMs;

    public i_2(int unused, int type, long retryDelayMs, boolean unusedFlag) {
        this.type = type;
        this.retryDelayMs = retryDelayMs;
    }

    /** Whether the load is retried. */
    public boolean a() {
        return type == 0 || type == 1;
    }
}
