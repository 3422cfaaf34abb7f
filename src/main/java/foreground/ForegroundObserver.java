package foreground;

import android.os.Handler;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.y_2;

/**
 * Observes the process lifecycle for a foreground callback until the process starts: then the
 * callback is started, its worker is sent message 0 when asked (at most once), and the observer leaves.
 */
public final class ForegroundObserver implements DefaultLifecycleObserver {
    public final ForegroundCallback callback;
    public final y_2 registry;
    public final boolean sendMessage;

    public ForegroundObserver(ForegroundCallback callback, y_2 registry, boolean sendMessage) {
        this.callback = callback;
        this.registry = registry;
        this.sendMessage = sendMessage;
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        callback.started.set(true);
        if (sendMessage && callback.messageSent.compareAndSet(false, true)) {
            Handler handler = callback.worker.handler;
            handler.sendMessage(handler.obtainMessage(0));
        }
        registry.c(this);
    }
}
