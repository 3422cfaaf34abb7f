// Stands in for an obfuscated name in WorkManager's namespace (served): b is an operation's success
// state (Operation.SUCCESS); DelayedWorkTracker keeps one by type only.
package androidx.work;

public final class t_2 {
    public static final Operation.State b = Operation.SUCCESS;
}
