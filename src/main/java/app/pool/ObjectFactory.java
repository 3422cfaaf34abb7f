/*
 * Single callback that allocates each new pooled object.
 */
package app.pool;

/**
 * Creates new instances for a pool built by {@link ObjectPools#newPool(int, ObjectFactory)}.
 */
public interface ObjectFactory {
    Object create();
}
