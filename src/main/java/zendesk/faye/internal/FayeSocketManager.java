package zendesk.faye.internal;

import helpers.SharedHelpers;

import logging.LogTags;

import okhttp3.OkHttpClient;
import okhttp3.internal.ws.RealWebSocket;

import okio.ByteString;

public final class FayeSocketManager {

    public final OkHttpClient client;
    public RealWebSocket socket;

    public FayeSocketManager(OkHttpClient client) {
        this.client = client;
    }

    /**
     * socket is cleared only when close succeeds, so after a failed close the reference stays.
     */
    public void close() {
        RealWebSocket webSocket = socket;
        boolean success;
        if (webSocket != null) {
            // 1000 is the WebSocket normal-closure code.
            success = webSocket.close(1000, null);
        } else {
            int tag = LogTags.TAG;
            success = false;
        }

        if (success) {
            socket = null;
        }
    }

    public void sendMessage(String message) {
        RealWebSocket webSocket = socket;

        // With no socket, the message is dropped.
        if (webSocket == null) {
            int tag = LogTags.TAG;
            return;
        }
        ByteString bytes = SharedHelpers.toByteString(message);
        // The checks and the queue update run under the socket's lock, so the byte count and the
        // queue stay in step.
        synchronized (webSocket) {
            if (!webSocket.t && !webSocket.q) {
                // Queue limit of 16 MiB; close with "going away" when exceeded
                if (webSocket.p + (long) bytes.e() > 16777216L) {
                    webSocket.close(1001, null);
                    return;
                }
                // Example: 16,777,000 bytes already queued plus 300 more gives 16,777,300, which
                // is over the limit, so the socket closes instead.
                webSocket.p += (long) bytes.e();
                webSocket.o.add(new RealWebSocket.Message(bytes));
                webSocket.k();
            }
        }
    }
}
