/*
 * Exposes a Handler through a Lazy built from ValueSupplier(29). getMainHandler casts the Lazy's
 * value to Handler.
 */
package integration;

import app.lifecycle.ValueSupplier;

import android.os.Handler;

import runtime.Lazy;

/**
 * Holds a lazily created {@link Handler}, obtained through {@link #getMainHandler()}.
 */
public abstract class MainHandlerHolder {

    /**
     * The Lazy is built once, when the class initializes.
     */
    public static final Lazy mainHandler = kotlin.a_2.a(new ValueSupplier(29));

    public static Handler getMainHandler() {
        return (Handler) mainHandler.getValue();
    }
}
