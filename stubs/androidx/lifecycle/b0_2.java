// Stands in for an obfuscated name in androidx.lifecycle's namespace. The role built here is the
// one of LifecycleService's dispatcher (lifecycle-service's ServiceLifecycleDispatcher): it holds
// the service's LifecycleRegistry (lifecycle-runtime, served) and moves it on each event. The
// recorder's EventTracker only names the type.
package androidx.lifecycle;

public final class b0_2 {
    /** The registry of the owner; LifecycleService hands it out as its lifecycle. */
    public final LifecycleRegistry b;

    public b0_2(LifecycleOwner owner) {
        this.b = new LifecycleRegistry(owner);
    }

    /**
     * A network that came or went (NetworkStateCallback type 2). No caller shows what this role
     * keeps of it: it is a type here.
     */
    public static void c(b0_2 target, android.net.Network network, boolean available) {
    }

    /** Moves the registry on by one event. */
    public void M(Lifecycle.Event event) {
        b.handleLifecycleEvent(event);
    }
}
