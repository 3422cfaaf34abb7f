package scoped;

import app.factory.ComponentFactory;
import inject.Factory;
import inject.InstanceFactory;
import inject.Provider;

/**
 * A binding of the messaging graph made for a module from the context, base URL (the component's
 * app id), upload handler and coroutine scope bindings, chosen by kind: it is ComponentFactory's
 * binding of that kind (6: the analytics kit's client, 2: the guide kit), which get() hands on to.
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
    @SuppressWarnings("unchecked")
    public Object get() {
        return new ComponentFactory(module, (InstanceFactory<Object>) context, (InstanceFactory<Object>) appId,
                (InstanceFactory<Object>) uploadHandler, (InstanceFactory<Object>) coroutineScope, kind).get();
    }
}
