package inject;

/**
 * A factory that always returns the one instance it was created with.
 */
public final class InstanceFactory<T> implements Factory<T> {
    public final T instance;

    private InstanceFactory(T instance) {
        this.instance = instance;
    }

    public static <T> InstanceFactory<T> create(T instance) {
        return new InstanceFactory<>(instance);
    }

    /** A factory of [instance] that the graph reads as a factory of any value. */
    public static InstanceFactory<Object> of(Object instance) {
        return new InstanceFactory<>(instance);
    }

    @Override
    public T get() {
        return instance;
    }
}
