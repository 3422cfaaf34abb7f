package inject;

/**
 * A provider that builds its instance from other providers of the dependency graph.
 */
public interface Factory<T> extends Provider<T> {
}
