package flags;

/** Receives the outcome of a feature flag request. */
public interface ResultCallback {
    void onResult(Object data);
}
