/*
 * A concrete BaseRequest that passes its name, label, callback and flag unchanged to the parent.
 */
package app.carousel;

import functions.Callback;

public final class AsyncRequest extends BaseRequest {
    public AsyncRequest(String name, String label, Callback callback, boolean enabled) {
        super(name, label, callback, enabled);
    }
}
