/*
 * Final array kind with one shared instance, ARRAY_INSTANCE, built with 1.
 */
package app.types;

public final class ArrayKind extends kotlin.coroutines.intrinsics.a_2 {
    public static final ArrayKind ARRAY_INSTANCE = new ArrayKind(1);

    public ArrayKind(int i) {
        super(i);
    }
}
