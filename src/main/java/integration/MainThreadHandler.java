package integration;

import android.os.Handler;
import android.os.Looper;

/** The handler of the main thread, made on first use. */
public final class MainThreadHandler {
    private static Handler handler;

    private MainThreadHandler() {
    }

    public static synchronized Handler get() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }
}
