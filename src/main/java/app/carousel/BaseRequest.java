/*
 * An immutable holder of a request's name, label, callback and enabled flag. AsyncRequest and
 * SyncRequest add no state, so the two differ only by class.
 */
package app.carousel;

import functions.Callback;

public abstract class BaseRequest {
    public final Callback callback;
    public final boolean enabled;
    public final String label;
    public final String name;

    public BaseRequest(String name, String label, Callback callback, boolean enabled) {
        this.name = name;
        this.label = label;
        this.callback = callback;
        this.enabled = enabled;
    }
}
