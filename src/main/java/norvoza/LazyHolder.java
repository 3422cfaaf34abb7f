package norvoza;

import app.lifecycle.ValueSupplier;

import vc.f_2;

public abstract class LazyHolder {
    /**
     * A single static value, created when the class is initialised from the ValueSupplier passed
     * to the wrapper.
     */
    public static final f_2 lazyValue = kotlin.a_2.a(new ValueSupplier(5));
}
