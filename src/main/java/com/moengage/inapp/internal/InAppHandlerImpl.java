package com.moengage.inapp.internal;

/**
 * The in-app module's handler, which LazyInitializer builds through its no-argument constructor.
 */
public class InAppHandlerImpl {
    public InAppHandlerImpl() {
    }
}
