// Stands in for an obfuscated name inside androidx.lifecycle (served): a lifecycle event observer
// whose callback is a; the served LifecycleEventObserver's onStateChanged hands each event on to it.
package androidx.lifecycle;

public interface t_2 extends LifecycleEventObserver {
    void a(v_2 owner, Lifecycle.Event event);

    @Override
    default void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        a(source instanceof v_2 ? (v_2) source : source::getLifecycle, event);
    }
}
