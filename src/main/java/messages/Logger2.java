package messages;

import app.task.SessionDescriptor;
import app.task.StreamClient;

/**
 * An RTSP client's message listener (kind 0: {@link #client} is the client; Task2 kind 13 handles the
 * messages it receives), or a reply handed to it (kind 15: a DESCRIBE reply, its headers and session
 * description). The flag is not read.
 */
public final class Logger2 {
    public final int kind;
    public final Object client;
    public final Object argument;

    public Logger2(int kind, Object client, Object argument, boolean flag) {
        this.kind = kind;
        this.client = client;
        this.argument = argument;
    }

    /** The session's description came: its tracks are set up. */
    public void onDescribeResponse(Logger2 response) {
        ((StreamClient) client).onDescribe((SessionDescriptor) response.argument);
    }

    /** Playback paused: the session is ready again, and plays from a pending seek position. */
    public void onPauseResponse() {
        StreamClient streamClient = (StreamClient) client;
        streamClient.state = 1;
        if (streamClient.pendingSeekPositionUs != StreamClient.TIME_UNSET) {
            streamClient.continueSetup();
        }
    }
}
