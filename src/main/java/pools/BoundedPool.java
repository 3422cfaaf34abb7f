package pools;

import androidx.core.util.Pools;

/** A thread-safe pool that keeps at most a fixed number of released items (androidx.core's). */
public final class BoundedPool extends Pools.SynchronizedPool<Object> {
    public BoundedPool(int maxPoolSize) {
        super(maxPoolSize);
    }
}
