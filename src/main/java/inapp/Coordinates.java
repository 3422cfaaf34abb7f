package inapp;

import android.net.Uri;

import app.bridge.MultiHolder;
import app.task.HeaderSet;
import app.task.MessageUtil;
import app.task.PendingRequest;
import app.task.StreamClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * An RTSP message: a number, its headers and its payload. As a client's sender ({@link #payload}
 * the client), number is the next CSeq and the sender builds, sends and retries requests; as a
 * response, number is the status and payload the body.
 */
public final class Coordinates {
    public int number;
    public final Object headers;
    public final Object payload;
    private PendingRequest lastRequest;

    public Coordinates(int number, Object headers, Object payload) {
        this.number = number;
        this.headers = headers;
        this.payload = payload;
    }

    /** A request of the method with the next CSeq, the session, the given headers and, once asked, the credentials. */
    public PendingRequest buildRequest(int method, String sessionId, Map<String, String> extraHeaders, Uri uri) {
        StreamClient client = (StreamClient) payload;
        MultiHolder holder = new MultiHolder(client.userAgent, sessionId, number++);
        if (client.authInfo != null && client.credentials != null) {
            holder.addHeader("Authorization", MessageUtil.authorization(client.authInfo, client.credentials, uri, method));
        }
        for (Map.Entry<String, String> header : extraHeaders.entrySet()) {
            holder.addHeader(header.getKey(), header.getValue());
        }
        return new PendingRequest(uri, method, new HeaderSet(holder), "");
    }

    /** Sends the request and keeps it until its reply (matched by CSeq) comes. */
    public void send(PendingRequest request) {
        StreamClient client = (StreamClient) payload;
        int cseq = Integer.parseInt((String) request.headers.get("CSeq"));
        client.pendingRequests.put(cseq, request);
        lastRequest = request;
        List<String> lines = new ArrayList<>();
        lines.add(MessageUtil.methodName(request.method) + " " + request.uri + " RTSP/1.0");
        for (Map.Entry<Object, Object> header : request.headers.headers.entries()) {
            lines.add(header.getKey() + ": " + header.getValue());
        }
        lines.add("");
        lines.add(request.body);
        client.messageChannel.send(lines);
    }

    /** Sends the last request again with a new CSeq (after the server asked for credentials). */
    public void retry() {
        if (lastRequest == null) {
            return;
        }
        StreamClient client = (StreamClient) payload;
        Object transport = lastRequest.headers.get("Transport");
        Object range = lastRequest.headers.get("Range");
        java.util.LinkedHashMap<String, String> extra = new java.util.LinkedHashMap<>();
        if (transport != null) {
            extra.put("Transport", (String) transport);
        }
        if (range != null) {
            extra.put("Range", (String) range);
        }
        send(buildRequest(lastRequest.method, client.sessionId, extra, lastRequest.uri));
    }
}
