package kotlin.coroutines.intrinsics;

/**
 * The kind of a described type (array, object, a simple value or a marker), as the classes of
 * app.types extend it. The int argument of the constructor carries nothing. a0 is the standard
 * library's intercepted(): the continuation that resumes on its dispatcher.
 */
public abstract class a_2 {
    public a_2(int unused) {
    }

    @SuppressWarnings("unchecked")
    public static kotlin.coroutines.Continuation<Object> a0(yc.b_2 continuation) {
        return (kotlin.coroutines.Continuation<Object>) IntrinsicsKt.intercepted(continuation);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName();
    }
}
