package providers;

import inject.Factory;
import inject.Provider;

/**
 * A binding of the messaging graph made for a module from an instance binding and two other
 * bindings, chosen by kind (5: the conversations binding, 2: the auth presenter binding). The
 * messaging component makes it, but nothing asks it for its value, so what it gives is not known
 * from a caller: get() says so.
 */
public final class CompositeProvider implements Factory<Object> {
    public final Object module;
    public final Provider<?> instance;
    public final Provider<?> first;
    public final Provider<?> second;
    public final int kind;

    public CompositeProvider(Object module, Provider<?> instance, Provider<?> first, Provider<?> second, int kind) {
        this.module = module;
        this.instance = instance;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public Object get() {
        throw new IllegalStateException("CompositeProvider of kind " + kind + " provides nothing");
    }
}
