package header;

/** An RTSP Session header: the session's id and its timeout (ms; 60 s when the header gives none). */
public final class SessionHeader {
    public static final long DEFAULT_TIMEOUT_MS = 60_000;

    public final Object id;
    public final long timeoutMs;

    public SessionHeader(String id, long timeoutMs) {
        this.id = id;
        this.timeoutMs = timeoutMs;
    }
}
