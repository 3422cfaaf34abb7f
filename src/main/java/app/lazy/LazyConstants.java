/*
 * Holds one static Lazy, assigned during class initialisation from a LazyInitializer given 2.
 */
package app.lazy;

import kotlin.Lazy;

public abstract class LazyConstants {
    public static final Lazy lazyValue;

    static {
        lazyValue = kotlin.a_2.a(new app.module.LazyInitializer(2));
    }
}
