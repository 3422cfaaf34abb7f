package network;

import inject.Factory;
import inject.Provider;

/**
 * The messaging graph's binding of its network configuration, made from the context binding; the
 * rest and conversations list bindings take it. The messaging component makes it, but nothing
 * asks it for its value, so what it gives is not known from a caller: get() says so.
 */
public final class NetworkConfig implements Factory<Object> {
    public final Provider<?> context;
    public final int kind;

    public NetworkConfig(Provider<?> context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public Object get() {
        throw new IllegalStateException("NetworkConfig of kind " + kind + " provides nothing");
    }
}
