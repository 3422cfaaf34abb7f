package app.task;

import android.net.Uri;
import android.util.SparseArray;

import androidx.media3.exoplayer.rtsp.RtspMediaSource;

import com.google.common.collect.ImmutableMap;
import com.segment.analytics.e_2;

import inapp.Coordinates;

import java.util.ArrayDeque;
import java.util.List;

/**
 * An RTSP session's client: it asks for the session's options and description, sets up each track
 * (over TCP, interleaved), then plays. Replies are matched to requests by CSeq (Task2 kind 13).
 * State -1 is closed, 0 started, 1 set up (ready), 2 playing.
 */
public final class StreamClient {
    /** Where the client's messages go, as lines (the last one the body). */
    public interface MessageChannel {
        void send(List<String> lines);
    }

    public static final long TIME_UNSET = -9223372036854775807L;

    public final Coordinates sender;
    public final SparseArray<PendingRequest> pendingRequests = new SparseArray<>();
    /** Told of a session that can't be set up. */
    public final e_2 sessionListener;
    /** Told when playback starts, and of playback errors. */
    public final e_2 playbackListener;
    public final String userAgent;
    public final MessageChannel messageChannel;
    /** The tracks still to set up, in order. */
    public final ArrayDeque<Uri> pendingSetups = new ArrayDeque<>();
    public KeepAliveTask keepAlive;
    public Uri uri;
    public MessageUtil.Credentials credentials;
    public MessageUtil.AuthInfo authInfo;
    public boolean authAttempted;
    public String sessionId;
    public int state = -1;
    public long sessionTimeoutMs = header.SessionHeader.DEFAULT_TIMEOUT_MS;
    public long pendingSeekPositionUs = TIME_UNSET;
    private int setupCount;

    public StreamClient(e_2 sessionListener, e_2 playbackListener, String userAgent, Uri uri, MessageChannel messageChannel) {
        this.sessionListener = sessionListener;
        this.playbackListener = playbackListener;
        this.userAgent = userAgent;
        this.uri = MessageUtil.stripCredentials(uri);
        this.credentials = MessageUtil.parseCredentials(uri);
        this.messageChannel = messageChannel;
        this.sender = new Coordinates(0, null, this);
    }

    /** Starts the session: asks the server which methods it offers. */
    public void start() {
        state = 0;
        sender.send(sender.buildRequest(4, sessionId, ImmutableMap.of(), uri));
    }

    /** Queues a SETUP for each track of the description, then starts with the first. */
    public void onDescribe(SessionDescriptor descriptor) {
        for (SessionDescriptor.Media media : descriptor.media) {
            String control = media.attributes.get("control");
            if (control == null) {
                continue;
            }
            Uri track = Uri.parse(control);
            pendingSetups.add(track.isAbsolute() ? track : uri.buildUpon().appendEncodedPath(control).build());
        }
        if (pendingSetups.isEmpty()) {
            sessionListener.A("No playable track.", null);
            return;
        }
        continueSetup();
    }

    /** Sets up the next track; once all are set up, asks to play from the pending seek position (or the start). */
    public void continueSetup() {
        Uri track = pendingSetups.poll();
        if (track == null) {
            long startMs = pendingSeekPositionUs == TIME_UNSET ? 0 : pendingSeekPositionUs / 1000;
            sender.send(sender.buildRequest(6, sessionId, ImmutableMap.of("Range", String.format(java.util.Locale.US, "npt=%.3f-", startMs / 1000.0)), uri));
            return;
        }
        int channel = 2 * setupCount++;
        String transport = "RTP/AVP/TCP;unicast;interleaved=" + channel + "-" + (channel + 1);
        sender.send(sender.buildRequest(10, sessionId, ImmutableMap.of("Transport", transport), track));
    }

    /** Ends the session: stops the keep-alive and asks the server to tear it down. */
    public void close() {
        if (keepAlive != null) {
            keepAlive.close();
            keepAlive = null;
        }
        if (state != -1 && sessionId != null) {
            sender.send(sender.buildRequest(12, sessionId, ImmutableMap.of(), uri));
        }
        state = -1;
    }

    /** A failure while playing goes to the playback listener; before that, the session failed to set up. */
    public static void dispatchError(StreamClient client, RtspMediaSource.RtspPlaybackException error) {
        if (client.state == 2) {
            client.playbackListener.onPlaybackError(error);
        } else {
            client.sessionListener.A(String.valueOf(error.getMessage()), error);
        }
    }
}
