// Stands in for an obfuscated name in WorkManager's namespace: the "constraints met" state of
// work-runtime's ConstraintsState (served).
package androidx.work.impl.constraints;

public final class a_2 {
    public static final ConstraintsState a = ConstraintsState.ConstraintsMet.INSTANCE;

    private a_2() {
    }
}
