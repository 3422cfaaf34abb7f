package conversation.ui;

import android.util.Log;

import com.segment.analytics.Analytics$LogLevel;

/** An analytics integration's log: lines are written unless its level is NONE. */
public final class Logger2 {
    public final String tag;
    public final Analytics$LogLevel logLevel;

    public Logger2(String tag, Analytics$LogLevel logLevel) {
        this.tag = tag;
        this.logLevel = logLevel;
    }

    public void log(String format, Object... args) {
        if (logLevel != Analytics$LogLevel.NONE) {
            Log.v(tag, String.format(format, args));
        }
    }
}
