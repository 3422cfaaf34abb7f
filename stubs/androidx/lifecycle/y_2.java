// Stands in for an obfuscated name inside androidx.lifecycle (served): a lifecycle's registry of
// observers; a adds one and c removes one, handed on to the served Lifecycle; d is its current state,
// kept up to date by an observer of its own.
package androidx.lifecycle;

public final class y_2 {
    private final Lifecycle lifecycle;
    public volatile Lifecycle.State d;

    public y_2(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
        this.d = lifecycle.getCurrentState();
        // The registry takes observers on the main thread only.
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() ->
                lifecycle.addObserver((LifecycleEventObserver) (owner, event) -> d = event.getTargetState()));
    }

    public void a(LifecycleObserver observer) {
        lifecycle.addObserver(observer);
    }

    public void c(LifecycleObserver observer) {
        lifecycle.removeObserver(observer);
    }
}
