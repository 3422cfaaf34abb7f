package conversation.ui;

import android.util.Log;

import com.moengage.pushbase.model.PushService;
import com.segment.analytics.Analytics$LogLevel;

import java.util.Map;

/** An analytics integration's log: lines are written unless its level is NONE. */
public final class Logger2 {
    public final String tag;
    public final Analytics$LogLevel logLevel;

    /** Or, in its other role, a push payload that a plugin hands in and the service it came by. */
    public final Map<String, String> payload;
    public final PushService service;

    public Logger2(String tag, Analytics$LogLevel logLevel) {
        this.tag = tag;
        this.logLevel = logLevel;
        this.payload = null;
        this.service = null;
    }

    public Logger2(Map<String, String> payload, PushService service) {
        this.tag = null;
        this.logLevel = null;
        this.payload = payload;
        this.service = service;
    }

    public void log(String format, Object... args) {
        if (logLevel != Analytics$LogLevel.NONE) {
            Log.v(tag, String.format(format, args));
        }
    }
}
