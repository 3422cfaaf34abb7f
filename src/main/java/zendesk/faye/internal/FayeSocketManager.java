package zendesk.faye.internal;

import logging.LogTags;

import okhttp3.OkHttpClient;
import okhttp3.internal.ws.RealWebSocket;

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
        // send checks and updates the queue under the socket's lock, so the byte count and the
        // queue stay in step; past the 16 MiB queue limit it closes with "going away" (1001).
        webSocket.send(message);
    }
}
