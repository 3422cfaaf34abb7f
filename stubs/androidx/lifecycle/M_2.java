// Stands in for an obfuscated name inside androidx.lifecycle (served): the process's lifecycle
// owner. G is the process-wide owner and f its lifecycle, handed on to ProcessLifecycleOwner.
package androidx.lifecycle;

public final class M_2 {
    public static final M_2 G = new M_2();

    public final y_2 f = new y_2(ProcessLifecycleOwner.get().getLifecycle());
}
