package scoped;

import inject.Factory;
import inject.Provider;

/**
 * A binding of the messaging graph made for a module from the context, app id, upload handler and
 * coroutine scope bindings, chosen by kind (6: the conversations sync binding, 2: the misc one).
 * Nothing builds the messaging component yet, so what it gives is not known from a caller: get()
 * says so.
 */
public final class ScopedProvider implements Factory<Object> {
    public final Object module;
    public final Provider<?> context;
    public final Provider<?> appId;
    public final Provider<?> uploadHandler;
    public final Provider<?> coroutineScope;
    public final int kind;

    public ScopedProvider(Object module, Provider<?> context, Provider<?> appId, Provider<?> uploadHandler, Provider<?> coroutineScope, int kind) {
        this.module = module;
        this.context = context;
        this.appId = appId;
        this.uploadHandler = uploadHandler;
        this.coroutineScope = coroutineScope;
        this.kind = kind;
    }

    @Override
    public Object get() {
        throw new IllegalStateException("ScopedProvider of kind " + kind + " provides nothing");
    }
}
