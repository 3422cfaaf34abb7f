/*
 * Abstract numeric-kind base that only forwards its int to a_2's constructor.
 */
package app.types;

public abstract class AbstractNumericKind extends kotlin.coroutines.intrinsics.a_2 {
    public AbstractNumericKind(int i) {
        super(i);
    }
}
