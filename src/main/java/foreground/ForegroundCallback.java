package foreground;

import android.os.Handler;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Waits for the process to come to the foreground: then {@link #started} is set and, when asked, its
 * worker is sent message 0 once (messageSent guards it).
 */
public final class ForegroundCallback {
    /** The worker thread's handler that message 0 goes to. */
    public static final class Worker {
        public final Handler handler;

        public Worker(Handler handler) {
            this.handler = handler;
        }
    }

    public final AtomicBoolean started = new AtomicBoolean();
    public final AtomicBoolean messageSent = new AtomicBoolean();
    public final Worker worker;

    public ForegroundCallback(Worker worker) {
        this.worker = worker;
    }
}
