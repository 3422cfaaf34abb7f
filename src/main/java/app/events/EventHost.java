package app.events;

import android.os.Handler;
import android.os.Looper;

import io.flutter.plugin.common.EventChannel;

/**
 * Holds the latest event waiting for the Dart side and the sink it goes to; EventPoster hands it
 * on once a second on handler's thread.
 */
public class EventHost {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public EventChannel.EventSink eventSink;
    public Object pendingEvent;
    public boolean hasPendingEvent;
}
