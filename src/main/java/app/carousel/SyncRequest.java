package app.carousel;

import functions.Callback;

/**
 * Adds no state; only its type sets it apart from AsyncRequest.
 */
public final class SyncRequest extends BaseRequest {
    public SyncRequest(String name, String label, Callback callback, boolean enabled) {
        super(name, label, callback, enabled);
    }
}
