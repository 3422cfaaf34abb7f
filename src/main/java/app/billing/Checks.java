package app.billing;

import com.google.common.base.Preconditions;

/** Argument and state checks (Guava's {@link Preconditions}): a false condition throws. */
public final class Checks {
    private Checks() {
    }

    public static void checkArgument(boolean expression) {
        Preconditions.checkArgument(expression);
    }

    public static void checkState(boolean expression) {
        Preconditions.checkState(expression);
    }
}
