// Stands in for an obfuscated name in WorkManager's namespace (served): the constraints that ask
// for nothing (j), work-runtime's Constraints.NONE.
package androidx.work;

public final class d_2 {
    public static final Constraints j = Constraints.NONE;

    private d_2() {
    }
}
