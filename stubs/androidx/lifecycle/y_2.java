// Stands in for an obfuscated name inside androidx.lifecycle (served): a lifecycle's registry of
// observers; a adds one and c removes one, handed on to the served Lifecycle.
package androidx.lifecycle;

public final class y_2 {
    private final Lifecycle lifecycle;

    public y_2(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    public void a(LifecycleObserver observer) {
        lifecycle.addObserver(observer);
    }

    public void c(LifecycleObserver observer) {
        lifecycle.removeObserver(observer);
    }
}
