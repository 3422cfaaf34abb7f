/*
 * Final object kind with one shared instance, OBJECT_INSTANCE, built with 1.
 */
package app.types;

public final class ObjectKind extends kotlin.coroutines.intrinsics.a_2 {
    public static final ObjectKind OBJECT_INSTANCE = new ObjectKind(1);

    public ObjectKind(int i) {
        super(i);
    }
}
