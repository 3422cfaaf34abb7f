package app.task;

import android.net.Uri;

/** An RTSP request sent and waiting for its reply: its method, headers (with its CSeq), URI and body. */
public final class PendingRequest {
    public final int method;
    public final HeaderSet headers;
    public final Uri uri;
    public final String body;

    public PendingRequest(Uri uri, int method, HeaderSet headers, String body) {
        this.uri = uri;
        this.method = method;
        this.headers = headers;
        this.body = body;
    }
}
