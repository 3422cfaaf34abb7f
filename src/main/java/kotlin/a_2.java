package kotlin;

import kotlin.jvm.functions.Function0;

/**
 * Lazy values for Java callers: hands on to the standard library's lazy().
 */
public final class a_2 {
    private a_2() {
    }

    /** A synchronized lazy value built by initializer on first access. */
    public static <T> runtime.Lazy<T> a(Function0<? extends T> initializer) {
        return new runtime.LazyValue<>(LazyKt.lazy(initializer));
    }
}
