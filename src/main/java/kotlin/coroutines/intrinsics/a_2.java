package kotlin.coroutines.intrinsics;

/**
 * The kind of a described type (array, object, a simple value or a marker), as the classes of
 * app.types extend it. The int argument of the constructor carries nothing.
 */
public abstract class a_2 {
    public a_2(int unused) {
    }

    @Override
    public String toString() {
        return getClass().getSimpleName();
    }
}
