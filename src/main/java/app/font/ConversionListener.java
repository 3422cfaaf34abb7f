package app.font;

import android.os.Handler;

/**
 * A font request's callback with the handler it is told on: DeferredTask kind 27, posted to the
 * handler, hands the typeface to {@link #callback} (an {@link app.typeface.TypefaceCallback}; none: dropped).
 */
public final class ConversionListener {
    public final Object callback;
    public final Handler handler;

    public ConversionListener(Object callback, Handler handler) {
        this.callback = callback;
        this.handler = handler;
    }
}
