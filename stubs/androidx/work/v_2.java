// Stands in for an obfuscated name in WorkManager's namespace (served): an operation's failed state,
// handed on to Operation.State.FAILURE with its cause.
package androidx.work;

public final class v_2 {
    public final Operation.State.FAILURE state;

    public v_2(Throwable throwable) {
        this.state = new Operation.State.FAILURE(throwable);
    }

    public Throwable getThrowable() {
        return state.getThrowable();
    }
}
