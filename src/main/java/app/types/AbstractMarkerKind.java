/*
 * Abstract marker-kind base that only forwards its int to a_2's constructor.
 */
package app.types;

public abstract class AbstractMarkerKind extends kotlin.coroutines.intrinsics.a_2 {
    public AbstractMarkerKind(int i) {
        super(i);
    }
}
