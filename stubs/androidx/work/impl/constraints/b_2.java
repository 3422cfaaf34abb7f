// Stands in for an obfuscated name in WorkManager's namespace: a "constraints not met" state with
// its stop reason, as work-runtime's ConstraintsState.ConstraintsNotMet (served) holds it.
package androidx.work.impl.constraints;

public final class b_2 {
    public final ConstraintsState.ConstraintsNotMet a;

    public b_2(int reason) {
        this.a = new ConstraintsState.ConstraintsNotMet(reason);
    }
}
