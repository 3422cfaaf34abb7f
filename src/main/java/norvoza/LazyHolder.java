/*
 * Holds one shared static Lazy built from a ValueSupplier given 5.
 */
package norvoza;

import app.lifecycle.ValueSupplier;

import kotlin.Lazy;

public abstract class LazyHolder {
    public static final Lazy lazyValue = kotlin.a_2.a(new ValueSupplier(5));
}
