package errors;

import kotlin.jvm.functions.Function0;

/**
 * Adds context to a failure that is on its way out: the context (a composition's source trace,
 * which trace builds) rides along as a suppressed exception, once per failure.
 */
public final class Exceptions {
    private Exceptions() {
    }

    public static Throwable attachContext(Throwable failure, Function0<?> trace) {
        for (Throwable suppressed : failure.getSuppressed()) {
            if (suppressed instanceof ContextException) {
                return failure;
            }
        }
        Object context;
        try {
            context = trace.invoke();
        } catch (Throwable traceFailure) {
            // A trace that fails itself must not hide the failure it was meant to explain.
            return failure;
        }
        failure.addSuppressed(new ContextException(String.valueOf(context)));
        return failure;
    }

    /** The context of a failure, as its message. */
    public static final class ContextException extends RuntimeException {
        public ContextException(String context) {
            super("Composition trace: " + context, null, false, false);
        }
    }
}
