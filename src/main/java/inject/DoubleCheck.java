package inject;

import injection.Scoping;
import provider.ValueProvider;

/**
 * Scopes a binding of the dependency graph under the name the messaging component calls: the
 * binding is asked once, on the first get(), and its value is given to every later caller
 * ([Scoping#cache]).
 */
public final class DoubleCheck {
    private DoubleCheck() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T> Provider<T> provider(Provider<T> delegate) {
        return (Provider) Scoping.cache((Provider) delegate);
    }

    /** A value provider of another shape, scoped the same way. */
    public static Provider<Object> provider(ValueProvider delegate) {
        return Scoping.cache(delegate::get);
    }
}
