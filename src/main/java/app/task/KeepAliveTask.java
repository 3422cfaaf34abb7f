/*
 * Sends an OPTIONS request (method 4) for the client's session and URI each time it runs, then
 * posts itself again on the main looper after delayMs.
 */
package app.task;

import android.os.Handler;
import android.os.Looper;

import com.google.common.collect.ImmutableMap;

/** Keeps an RTSP session alive: sends OPTIONS every delay (half the session's timeout) while scheduled. */
public final class KeepAliveTask implements Runnable {
    public final StreamClient client;
    public final long delayMs;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean scheduled;

    public KeepAliveTask(StreamClient client, long delayMs) {
        this.client = client;
        this.delayMs = delayMs;
    }

    @Override
    public void run() {
        client.sender.send(client.sender.buildRequest(4, client.sessionId, ImmutableMap.of(), client.uri));
        // Each run schedules the next one, so the repeats go on until close removes the pending
        // post.
        handler.postDelayed(this, delayMs);
    }

    public void close() {
        scheduled = false;
        handler.removeCallbacks(this);
    }
}
