/*
 * Abstract simple-kind base that only forwards its int to a_2's constructor.
 */
package app.types;

public abstract class AbstractSimpleKind extends kotlin.coroutines.intrinsics.a_2 {
    public AbstractSimpleKind(int i) {
        super(i);
    }
}
